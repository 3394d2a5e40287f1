/*
 * Downloads a file through Retrofit with an interceptor-wrapped OkHttp client and writes it to a
 * folder, reporting to a DownloadListener. The constructor builds the client and Retrofit once for
 * a base URL. Each download call starts a new request, streams the body to disk on an io thread,
 * then switches to the main thread to report the saved path or a failure message.
 */
package com.jalvitra.shimi.comn.utils

import com.jalvitra.shimi.comn.net.download.DownloadInterceptor
import com.jalvitra.shimi.comn.net.download.DownloadListener
import com.jalvitra.shimi.comn.net.download.DownloadService

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class DownloadUtils(baseUrl: String, var listener: DownloadListener) {

    var loading = false
    private val TAG = "DownloadUtils"
    private var retrofit: Retrofit

    //设置超时时间
    private val DEFAULT_TIMEOUT = 15

    init {
        val interceptor = DownloadInterceptor(listener)
        // Only the connect timeout is set to 15 seconds; read and write timeouts keep the OkHttp
        // defaults.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)//错误重连
            .connectTimeout(DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()
        // The adapter factory subscribes every call on the io scheduler, so the request never runs
        // on the calling thread.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(
                RxJava3CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .build()
    }

    /**
     * onStartDownload runs synchronously on the caller's thread, before any network work; the
     * result callbacks arrive later on the main thread.
     */
    fun download(url: String, folderPath: String, fileName: String) {
        listener.onStartDownload()
        val api = retrofit.create(DownloadService::class.java)
        val call = api.download(url)
        //下载文件 并保存到本地，结果回调在主线程
        call //上一level的io线程调用下一level的observeOn，会切换到主线程运行，如果没有更低level的observeOn，level最低的操作就不会切换线程。
            .map { response -> response.byteStream() }
            //这个操作发生在IO线程
            .observeOn(Schedulers.io())
            .map { inputStream -> writeFile(inputStream, folderPath, fileName) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result != null && result.exists())
                    listener.onFinishDownload(result.path)
                else
                    listener.onFail("FileNotFoundException")
            }) { throwable -> listener.onFail(throwable.message.toString()) }
    }

    private fun writeFile(inputStream: InputStream, folderPath: String, fileName: String): File? {
        val dir = File(folderPath)
        // The result of mkdirs is not checked; if it fails, opening the output stream throws
        // FileNotFoundException instead.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File("$folderPath/$fileName")
        if (file.exists()) {
            file.delete()
        }

        // Both streams are closed on every path. A failure is thrown on, so the subscriber tells
        // the listener once, on the main thread.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            val tmp = ByteArray(1024)
            var len = inputStream.read(tmp)
            while (len != -1) {
                fos.write(tmp, 0, len)
                len = inputStream.read(tmp)
            }
            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // The wrapped message becomes the onFail text, so the listener receives exactly
            // "FileNotFoundException" or "IOException".
            throw IOException("FileNotFoundException", e)
        } catch (e: IOException) {
            e.printStackTrace()
            throw IOException("IOException", e)
        } finally {
            inputStream.close()
            fos?.close()
        }
    }
}
