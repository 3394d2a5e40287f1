/*
 * Carries a program id that may stay null and an upgrade level that must be given.
 */
package com.jalvitra.shimi.comn.bean.forms

class BuyBirdForm(var programId: Long? = null
                  , var upgradeLevel: Int)
