package com.jalvitra.shimi.comn.helper

import com.tencent.mmkv.MMKV

object MMKVHelper {

    /**
     * Opened on first access; multi-process mode lets other processes share this file.
     */
    val mmKV: MMKV by lazy {
        MMKV.mmkvWithID("myUniqueMMkv", MMKV.MULTI_PROCESS_MODE, AppHelper.dtd)
    }

    val commonMMKV: MMKV by lazy {
        MMKV.mmkvWithID("myCommonMMkv", MMKV.MULTI_PROCESS_MODE, AppHelper.dtd)
    }

}
