/*
 * Checks that LoginCred.get returns a flavor's username and password pair, and a fixed fallback
 * pair when given null.
 */
package com.selsalix.motionvibe

import org.junit.Assert.assertEquals
import org.junit.Test

class LoginCredTest {

    @Test
    fun givesEachFlavorsAccountAndTheElsePairOtherwise() {
        assertEquals("user24@mail.example" to "PASSWORD_PLACEHOLDER", LoginCred.get(Flavor.jccns))
        assertEquals("user74@mail.example", LoginCred.get(Flavor.copperminefitness).first)
        assertEquals("user02", LoginCred.get(Flavor.wellbridgestlouis).first)
        assertEquals("user82" to "PASSWORD_PLACEHOLDER", LoginCred.get(null))
    }
}
