/*
 * Result callback for ADService.showRewardVideoAd, with one no-argument success hook and one error
 * hook.
 */
package com.jalvitra.shimi.comn.interfaces.routerservice

interface RewardADCallback {
    fun onSuccess()

    fun onError()
}
