// Stand-in for OpenInstall's wake-up listener (com.fm.openinstall), not the real library.
package com.fm.openinstall.listener

import com.fm.openinstall.model.AppData

abstract class AppWakeUpAdapter {
    abstract fun onWakeUp(appData: AppData)
}
