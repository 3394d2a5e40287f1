package com.jalvitra.shimi.comn.bean.forms

/**
 * functionCode is a plain String, so nothing here limits it to the listed codes.
 */
class BirdFunctionForm(
    var functionCode: String // FUNC_PET  FUNC_LINE  FUNC_DAN_MU  FUNC_CHIHUO
)
