// Stand-in for OpenInstall's AppData (com.fm.openinstall), not the real library: the channel and
// the extra data a link carried.
package com.fm.openinstall.model

class AppData(val channel: String?, val data: String?)
