/*
 * Implements c with five empty callbacks, while g throws NullPointerException on every call.
 */
package com.briralix.ads

import e.m.c
import e.m.j_2

class AdmobOpenAdsLifecycleObserver : c {

    override fun g(owner: j_2) {
        throw NullPointerException()
    }

    override fun a(owner: j_2) {

    }

    override fun b(owner: j_2) {

    }

    override fun d(owner: j_2) {

    }

    override fun e(owner: j_2) {

    }

    override fun f(owner: j_2) {

    }
}
