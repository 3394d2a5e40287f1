/*
 * Holds a text template with its parameter values, style parameters and derived display text and
 * index positions, and lets the whole bean travel through an Android Parcel. preProcess runs the
 * template through TplHelper unless the bean is already marked finalProcessed. writeToParcel and
 * Creator.createFromParcel must handle fields in exactly the same order, because a Parcel is read
 * by position with no field names. Each map is written as a count followed by its entries, and the
 * nullable context is preceded by a 0/1 presence flag.
 */
package com.jalvitra.shimi.comn.bean

import android.os.Parcel
import android.os.Parcelable
import com.jalvitra.shimi.comn.helper.StringHelper
import com.jalvitra.shimi.comn.helper.TplHelper

open class TplBean(
    var textParams: HashMap<String, String> = HashMap(),
    var context: TplBeanExtraContext? = null,
    var textTpl: String = "",
    var textTouch: String? = null,
    var styleParamMap: MutableMap<String, StyleParam> = LinkedHashMap(),
    var textStyles: String = "",
    var display: String = "",
    var realTxt: String = "",
    var paramIndexInRealText: MutableMap<String, MutableList<Int>> = LinkedHashMap(),
    val randomGeneratedId : String = StringHelper.uuid(),
    var finalProcessed: Boolean = false,
    open var beanType: String = "",
    var showType: String = "",
    var touchValue: String = "",
    var friendId:Long = 0,
) : Parcelable {


    /**
     * The lock is this instance, so it only serializes concurrent preProcess calls on the same
     * bean. The result comes from TplHelper.tplProcess unless finalProcessed short-circuits it.
     */
    @Synchronized
    fun preProcess(): TplBean {
        if (finalProcessed) {
            return this;
        }
        return TplHelper.tplProcess(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textParams.size)
        for ((key, value) in textParams) {
            dest.writeString(key)
            dest.writeString(value)
        }
        // The presence flag tells the reader whether a context follows, since the nested context
        // writes nothing when it is absent.
        if (context == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            context?.writeToParcel(dest, flags)
        }
        dest.writeString(textTpl)
        // textTouch is the nullable string field here; readString gives the null back on the
        // reading side.
        dest.writeString(textTouch)
        dest.writeInt(styleParamMap.size)
        for ((key, value) in styleParamMap) {
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }
        dest.writeString(textStyles)
        dest.writeString(display)
        dest.writeString(realTxt)
        // Each key carries a nested list. For example, {"a": [3, 7]} is written as 1, "a", 2, 3,
        // 7.
        dest.writeInt(paramIndexInRealText.size)
        for ((key, value) in paramIndexInRealText) {
            dest.writeString(key)
            dest.writeInt(value.size)
            for (i in value) {
                dest.writeInt(i)
            }
        }
        // The id is written so the rebuilt bean keeps it instead of getting a fresh uuid from the
        // constructor default.
        dest.writeString(randomGeneratedId)
        dest.writeInt(if (finalProcessed) 1 else 0)
        dest.writeString(beanType)
        dest.writeString(showType)
        dest.writeString(touchValue)
        dest.writeLong(friendId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TplBean> {
        override fun createFromParcel(parcel: Parcel): TplBean {
            val textParamsSize = parcel.readInt()
            val textParams = HashMap<String, String>(textParamsSize)
            for (i in 0 until textParamsSize) {
                // The !! assumes a non-null string at this position; a writer and reader out of
                // step would throw here or assign values to the wrong fields.
                val key = parcel.readString()!!
                val value = parcel.readString()!!
                textParams[key] = value
            }
            // Any nonzero value counts as present, matching the 1 written for a non-null context.
            val hasContext = parcel.readInt() != 0
            val context =
                if (hasContext) TplBeanExtraContext.CREATOR.createFromParcel(parcel) else null
            val textTpl = parcel.readString()!!
            val textTouch = parcel.readString()
            val styleParamMapSize = parcel.readInt()
            // LinkedHashMap keeps entries in the written order, while textParams above is a
            // HashMap and does not keep any order.
            val styleParamMap = LinkedHashMap<String, StyleParam>(styleParamMapSize)
            for (i in 0 until styleParamMapSize) {
                val key = parcel.readString()!!
                val value = StyleParam.CREATOR.createFromParcel(parcel)
                styleParamMap[key] = value
            }
            val textStyles = parcel.readString()!!
            val display = parcel.readString()!!
            val realTxt = parcel.readString()!!
            val paramIndexInRealTextSize = parcel.readInt()
            val paramIndexInRealText =
                LinkedHashMap<String, MutableList<Int>>(paramIndexInRealTextSize)
            for (i in 0 until paramIndexInRealTextSize) {
                val key = parcel.readString()!!
                val valueSize = parcel.readInt()
                val value = ArrayList<Int>(valueSize)
                for (j in 0 until valueSize) {
                    value.add(parcel.readInt())
                }
                paramIndexInRealText[key] = value
            }
            val randomGeneratedId = parcel.readString()!!
            val finalProcessed = parcel.readInt() != 0
            val beanType = parcel.readString()!!
            val showType = parcel.readString()!!
            val touchValue = parcel.readString()!!
            val friendId = parcel.readLong()

            // The arguments are positional, so their order must follow the constructor's parameter
            // list.
            return TplBean(
                textParams, context, textTpl, textTouch, styleParamMap, textStyles,
                display, realTxt, paramIndexInRealText, randomGeneratedId, finalProcessed, beanType,
                showType, touchValue,friendId
            )
        }

        override fun newArray(size: Int): Array<TplBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TplBean> = Creator()
    }
}
