/*
 * Fills an AliyunListPlayerView with 130 entries built from a fixed list of 13 video URLs, and
 * pauses or resumes it alongside the fragment's onStop and onResume. initViews builds one
 * VideoDetailBean per entry, registers each URL with the view under a fresh random UUID, and
 * records position-to-UUID pairs in mSparseArray. It then passes the view the bean list, a Playlet
 * holding only a cover, and that table, ending with smoothtToData.
 */
package com.jalvitra.shimi.comn.aliyunlistplayer

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.aliyunlistplayer.view.AliyunListPlayerView
import com.jalvitra.shimi.comn.aliyunlistplayer.vm.HomeVM
import com.jalvitra.shimi.comn.base.BaseVMFragment
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.bean.beans.Playlet
import com.jalvitra.shimi.comn.bean.beans.VideoDetailBean
import java.util.UUID

class HomePlayFragment : BaseVMFragment<HomeVM>() {

    companion object {
        fun newInstance() = HomePlayFragment()
    }

    override fun lazyLoadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_play
    }

    override fun showLoadState(state: NetState) {

    }

    // Maps list position to the uid registered with the player
    val mSparseArray = SparseArray<String>()

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val list =
            listOf(
                "https://cdn.video.example/videos/03c4bb1858aa25b58f13026b627e3e22.mp4",
                "https://cdn.video.example/videos/073b3256508fdf7233345b652017f303.mp4",
                "https://cdn.video.example/videos/0966f618652ced7850c21a76fa651ec4.mp4",
                "https://cdn.video.example/videos/460cac4f1a5327b4002ca4b82be23d87.mp4",
                "https://cdn.video.example/videos/6308be6541dbde40f161ed54620a428d.mp4",
                "https://cdn.video.example/videos/69939b618c2a4feff77c27c53e81a99a.mp4",
                "https://cdn.video.example/videos/8feef509713e74c89acdfa569d2d221a.mp4",
                "https://cdn.video.example/videos/94b1be918042d27264a0f00d65a378f4.mp4",
                "https://cdn.video.example/videos/9c7e15f18bf6445de041325e1a1c2135.mp4",
                "https://cdn.video.example/videos/9fa98d1c661743d2a819bc0d1012bd92.mp4",
                "https://cdn.video.example/videos/b69a23bb5de8dddbc0634ba5baa63cb5.mp4",
                "https://cdn.video.example/videos/de50524dded218a6a47b662297c3fd69.mp4",
                "https://cdn.video.example/videos/f7bc31fd86037e31c750831f0bf24df7.mp4",
            )
        val listData = mutableListOf<VideoDetailBean>()
        // Runs 130 times (0 through 129 inclusive), and j = i % 13 cycles through the URL list, so
        // i = 27 gives j = 1 and each URL appears 10 times.
        for (i in 0..129) {
            val j = i % 13
            val item = VideoDetailBean()
            item.playUrl = list[j]
            // mediaId reuses the URL, so entries sharing a URL carry the same mediaId, while each
            // entry still gets its own random UUID below.
            item.mediaId = list[j]
            listData.add(item)
            val uuid = UUID.randomUUID().toString()
            view!!.findViewById<AliyunListPlayerView>(R.id.aliPlayer)
                .addVid(list[j], uuid)
            // Key i matches the entry's index in listData, since both are filled in the same loop
            // iteration.
            mSparseArray.put(i, uuid)
        }

        val item = Playlet()
        item.cover =
            "https://file.psd.cn/2022/02-26/d6c4f505e28e57dfa2192cafe1fa5ea0.jpg"
        view!!.findViewById<AliyunListPlayerView>(R.id.aliPlayer)
            .setData(listData, item, true, 99)

        // The table is passed after setData, and smoothtToData runs last with the same Playlet
        // that was given to setData.
        view!!.findViewById<AliyunListPlayerView>(R.id.aliPlayer)
            ?.setCorrelationTable(mSparseArray)
        view!!.findViewById<AliyunListPlayerView>(R.id.aliPlayer).smoothtToData(item)
    }


    override fun initEvents(rootView: View) {
        super.initEvents(rootView)
    }

    override fun onStop() {
        super.onStop()
        // Pausing here pairs with resumePlay in onResume.
        view!!.findViewById<AliyunListPlayerView>(R.id.aliPlayer)?.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        view!!.findViewById<AliyunListPlayerView>(R.id.aliPlayer).resumePlay()

    }


}
