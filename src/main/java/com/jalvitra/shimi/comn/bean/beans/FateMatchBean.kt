/*
 * Carries the data returned after a fate match and makes it passable between components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and Creator reads them back in
 * that same order, so any field change must be made in both places.
 */
package com.jalvitra.shimi.comn.bean.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * @description 缘分相遇匹配后获取的信息
 */
data class FateMatchBean(
    var content: String = "",
    var friendId: Long = 0,
    var imUserId: String = "",
    var headPic: String = "",
    var nickname: String = "",
    var redPacketTtl: Long = 0,
    var redPacketCount: Int = 0,
    var redPacketCome: Boolean? = null      // true = 选择红包   false = 选择头像
): Parcelable {
    class Creator : Parcelable.Creator<FateMatchBean> {
        override fun createFromParcel(parcel: Parcel): FateMatchBean {
            return FateMatchBean(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                if (parcel.readInt() == 0){
                    // A leading 0 means redPacketCome was null, and no second int follows.
                    null
                }else {
                    parcel.readInt() != 0
                }
            )
        }
        override fun newArray(size: Int): Array<FateMatchBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<FateMatchBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(content)
        out.writeLong(friendId)
        out.writeString(imUserId)
        out.writeString(headPic)
        out.writeString(nickname)
        out.writeLong(redPacketTtl)
        out.writeInt(redPacketCount)
        // 非空时先写入标记 1，再写入值
        out.writeInt(redPacketCome.let {
            if (it == null) {
                0
            } else {
                // The flag 1 is written inside let, before the outer writeInt runs. So true
                // becomes 1,1, false becomes 1,0 and null becomes a single 0.
                out.writeInt(1)
                if (it) 1 else 0
            }
        })
    }
}
