// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), not the real library: one
// picked picture and its cropped and compressed copies.
package com.luck.picture.lib.entity

class LocalMedia {
    var path: String = ""
    var cutPath: String = ""
    var compressPath: String = ""
    var isCut = false
    var isCompressed = false
}
