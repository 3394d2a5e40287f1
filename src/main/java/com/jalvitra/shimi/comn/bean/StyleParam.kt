/*
 * Carries a text style sent by the server (colors, corner radius, icon, font, tap action) and
 * moves it across Android Parcels. writeToParcel writes the thirteen fields in a fixed order, and
 * CREATOR reads them back in that same order through the full constructor, so the two sequences
 * must change together. Only color and underLineColor may come back null; every other string is
 * read with !!, so a null in any of those slots throws on unparcelling.
 */
package com.jalvitra.shimi.comn.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 服务器风格参数
 */
class StyleParam : Parcelable {
    var styleType = "" //风格类型
    var preffix = "" //前缀
    var color: String? = null //文字色彩
    var bgColor = "" //背景色彩
    /**
     * Defaults to -1 and is the one field written with writeInt rather than writeString.
     */
    var radius = -1 //圆角
    var el: String = ""  //图标
    var source = "" //资源
    var fontWeight = "" //字体加粗
    var underLineColor: String? = null //下划线
    var lightColor = "" //高亮色彩
    var touchType = "" //点击事件类型
    var touchValue = "" //点击事件值
    var fontSize = ""//文本大小
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(styleType)
        dest.writeString(preffix)
        // writeString accepts null, so color and underLineColor keep their nullability through the
        // parcel.
        dest.writeString(color)
        dest.writeString(bgColor)
        dest.writeInt(radius)
        dest.writeString(el)
        dest.writeString(source)
        dest.writeString(fontWeight)
        dest.writeString(underLineColor)
        dest.writeString(lightColor)
        dest.writeString(touchType)
        dest.writeString(touchValue)
        dest.writeString(fontSize)
    }

    constructor(
        styleType: String,
        preffix: String,
        color: String?,
        bgColor: String,
        radius: Int,
        el: String,
        source: String,
        fontWeight: String,
        underLineColor: String?,
        lightColor: String,
        touchType: String,
        touchValue: String,
        fontSize: String
    ) {
        this.styleType = styleType
        this.preffix = preffix
        this.color = color
        this.bgColor = bgColor
        this.radius = radius
        this.el = el
        this.source = source
        this.fontWeight = fontWeight
        this.underLineColor = underLineColor
        this.lightColor = lightColor
        this.touchType = touchType
        this.touchValue = touchValue
        this.fontSize = fontSize
    }

    /**
     * Leaves every field at its declared default, for building an instance property by property.
     */
    constructor()

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where the Parcelable
        // mechanism looks it up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<StyleParam> = object : Parcelable.Creator<StyleParam> {
            override fun createFromParcel(source: Parcel): StyleParam {
                return StyleParam(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            // Each slot of the returned array starts as null.
            override fun newArray(size: Int): Array<StyleParam?> {
                return arrayOfNulls(size)
            }
        }
    }
}
