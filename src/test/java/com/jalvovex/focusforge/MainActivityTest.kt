/*
 * Drives MainActivity's Compose screen under Robolectric with the main clock held, clicking
 * controls by their visible text and advancing virtual time. Each test then checks the countdown
 * display, the Start/Pause label and the completed-session counter. Because JUnit builds a new
 * instance per test, every test starts from the launch state.
 */
package com.jalvovex.focusforge

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun holdClock() {
        // With auto-advance off, time moves only through wait, so each countdown reading is exact
        // and does not depend on real elapsed time.
        rule.mainClock.autoAdvance = false
    }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    // A countdown started by a click needs one frame more than its seconds.
    private fun wait(seconds: Int) = rule.mainClock.advanceTimeBy(seconds * 1000L + 100)

    private fun shows(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertExists() }

    @Test
    fun launchShowsHeaderTimerButtonsAndTip() {
        shows(
            "FocusForge", "One task. Twenty-five minutes.", "25:00", "Completed sessions: 0",
            "Start", "Reset 25:00", "Short 5:00", "Tip: one task per session. Silence notifications."
        )
    }

    @Test
    fun startCountsDownPauseHoldsAndStartResumes() {
        click("Start")
        wait(2)
        shows("24:58", "Pause")
        click("Pause")
        // The clock shows 24:58 after two seconds, stays there through three paused seconds, and
        // reaches 24:57 after one more second.
        wait(3)
        shows("24:58", "Start")
        click("Start")
        wait(1)
        shows("24:57", "Pause")
    }

    @Test
    fun resetStopsTheCountdownAt2500() {
        click("Start")
        wait(2)
        click("Reset 25:00")
        wait(2)
        shows("25:00", "Start", "Completed sessions: 0")
    }

    @Test
    fun shortStopsTheCountdownAt0500() {
        click("Start")
        wait(1)
        click("Short 5:00")
        wait(2)
        shows("05:00", "Start", "Completed sessions: 0")
    }

    @Test
    fun aCountdownThatReachesZeroStopsAndCountsOnce() {
        click("Short 5:00")
        click("Start")
        // Three hundred seconds is exactly the 5:00 short countdown, so it ends at zero.
        wait(300)
        shows("00:00", "Start", "Completed sessions: 1")
        // Start at 00:00 is ignored: the button stays Start and nothing is added.
        click("Start")
        wait(2)
        shows("00:00", "Start", "Completed sessions: 1")
    }
}
