/*
 * Serializable wrapper holding one required programId, with no default.
 */
package com.jalvitra.shimi.comn.bean.forms

import java.io.Serializable

class PkGuessQueryForm(var programId:Long):Serializable
