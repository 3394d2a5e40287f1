package com.jalvitra.shimi.comn.basic

/** An empty request body. */
class VoidForm
