/*
 * Two string codes that tell gift products apart from goods products.
 */
package com.jalvitra.shimi.comn.constant

object ProdType {
    const val Gift = "Gift"
    const val Goods = "Goods"
}
