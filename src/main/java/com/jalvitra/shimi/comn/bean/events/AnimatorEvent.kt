/*
 * Declares an empty event class that carries no data or behaviour.
 */
package com.jalvitra.shimi.comn.bean.events

class AnimatorEvent{

}
