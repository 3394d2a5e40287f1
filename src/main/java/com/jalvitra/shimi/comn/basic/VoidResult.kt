package com.jalvitra.shimi.comn.basic

/** The payload of a reply that carries no data. */
class VoidResult
