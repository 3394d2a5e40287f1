package com.jalvitra.shimi.comn.bean.forms

/**
 *@describe: 空表单
 */
class EmptyForm
