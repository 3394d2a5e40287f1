/*
 * Serializable holder of guessType, mecoins and programId, all required at construction.
 */
package com.jalvitra.shimi.comn.bean.forms

import java.io.Serializable

class PkGuessForm(var guessType:String,var mecoins:Long,var programId:Long):Serializable
