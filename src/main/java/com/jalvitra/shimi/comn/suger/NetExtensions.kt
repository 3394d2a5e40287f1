package com.jalvitra.shimi.comn.suger

import androidx.lifecycle.ViewModel
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.basic.ResponseError
import com.jalvitra.shimi.comn.basic.Root
import com.jalvitra.shimi.comn.basic.RootListData
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.ErrorCodes
import com.jalvitra.shimi.comn.helper.DefaultRxTransformer
import com.jalvitra.shimi.comn.manager.GlobalDialogManager
import com.jalvitra.shimi.comn.utils.LoginStatusUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

/**
 * Runs block, hands any failure to error and always ends with complete. With showLoading or
 * showLoadingWithTransView the view model's loadState goes LOADING, then SUCCESS or the error's
 * state; isShowDialog shows the global loading dialog meanwhile. Cancellation is not an error.
 */
suspend fun ViewModel.request(
    block: suspend CoroutineScope.() -> Unit,
    error: suspend (Throwable) -> Unit = {},
    complete: suspend () -> Unit = {},
    showLoading: Boolean = false,
    showLoadingWithTransView: Boolean = false,
    isShowDialog: Boolean = false
) {
    val loadState = if (showLoading || showLoadingWithTransView) (this as? BaseViewModel)?.loadState else null
    loadState?.postValue(NetState(NetStateType.LOADING))
    if (isShowDialog) GlobalDialogManager.showDialog()
    try {
        coroutineScope { block() }
        loadState?.postValue(NetState(NetStateType.SUCCESS))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        loadState?.postValue(NetState(stateOf(e), e))
        error(e)
    } finally {
        if (isShowDialog) GlobalDialogManager.closeDialog()
        complete()
    }
}

suspend fun ViewModel.request(block: suspend CoroutineScope.() -> Unit) = request(block, {})

/** NETWORK_ERROR for failures of the connection itself, ERROR for everything else. */
fun stateOf(e: Throwable): NetStateType =
    if (e is IOException || e is HttpException) NetStateType.NETWORK_ERROR else NetStateType.ERROR

/**
 * The data of a successful reply. Any other code throws ResponseError with the reply's message
 * and errorData: for the codes listed silently, for an expired session (500) after the session is
 * dropped and the login page opened, for the rest after the message is shown as a toast.
 */
fun <T> dataConvert(root: Root<out T>, vararg codes: Int): T {
    @Suppress("UNCHECKED_CAST")
    if (root.isSuccess) return root.data as T
    val message = root.msg ?: ""
    when {
        root.code in codes -> {}
        root.code == ErrorCodes.SESSION_PAST -> LoginStatusUtils.loginSessionInvalid()
        message.isNotEmpty() -> ToastUtils.show(message)
    }
    throw ResponseError(root.code, message, root.errorData)
}

@JvmName("dataConvertCodes")
fun <T> dataConvert(root: Root<out T>, codes: IntArray): T = dataConvert(root, *codes)

@JvmName("dataConvertRoot")
fun <T> Root<out T>.dataConvert(vararg codes: Int): T = dataConvert(this, *codes)

fun <T> convertRtData(t: T): ReactiveData<T> = ReactiveData(NetStateType.SUCCESS, t)

@JvmName("convertRtDataOf")
fun <T> T.convertRtData(): ReactiveData<T> = convertRtData(this)

/** A failure as screens observe it; a failure that is no ResponseError carries code -1 and its message. */
fun <T> convertError(e: Throwable, isRefresh: Boolean = true): ReactiveData<T> =
    ReactiveData(stateOf(e), error = e as? ResponseError ?: ResponseError(ErrorCodes.SYSTEM_ERROR, e.message ?: ""), isRefresh = isRefresh)

fun <T> Throwable.convertError(): ReactiveData<T> = convertError(this)

/** A failed page load; isRefresh tells a failed first page from a failed next page. */
fun <T> convertListError(e: Throwable, queryType: QueryType): ReactiveData<RootListData<T>> =
    convertError(e, queryType != QueryType.LOAD_MORE)

/** An Rx observer of a reply's data: onNext with the data, the error handler with any failure. */
class ResponseSubscriber<T>(private val onNext: (T) -> Unit) : Observer<T> {
    private var onError: (Throwable) -> Unit = {}

    fun ifError(onError: (Throwable) -> Unit): ResponseSubscriber<T> = apply { this.onError = onError }

    override fun onSubscribe(d: Disposable) {}
    override fun onNext(t: T) = onNext.invoke(t)
    override fun onError(e: Throwable) = onError.invoke(e)
    override fun onComplete() {}
}

/** Delivers the reply's data, unwrapped by dataConvert, to subscriber on the main thread. */
fun <T> Observable<Root<T>>.handleResponse(subscriber: Observer<T>) {
    map { dataConvert(it) }.compose(DefaultRxTransformer<T>()).subscribe(subscriber)
}
