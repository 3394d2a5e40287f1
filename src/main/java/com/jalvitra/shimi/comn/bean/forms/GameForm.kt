/*
 * Wraps a single required game id.
 */
package com.jalvitra.shimi.comn.bean.forms

class GameForm(var gameId: Int)
