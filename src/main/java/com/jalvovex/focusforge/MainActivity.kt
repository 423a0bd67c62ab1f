/*
 * A single-screen focus countdown timer built with Compose. The activity passes a name, tagline
 * and colors to FeatureScreen, which keeps the remaining seconds, a running flag and a
 * completed-session count as remembered state. A LaunchedEffect keyed on the running flag does the
 * ticking, while the buttons only change that state. The minutes:seconds text is rebuilt from the
 * seconds value on each recomposition, and Header draws the gradient title bar above it.
 */
package com.jalvovex.focusforge

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Modifier order matters: the gradient is drawn before statusBarsPadding and padding, so it fills
 * the area behind the status bar while the two texts sit below it with a 20 dp inset.
 */
@Composable
fun Header(name: String, tagline: String, accent: Color, taglineColor: Color) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFF78350F), accent)
                )
            )
            .statusBarsPadding()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = name,
            color = Color.White,
            style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = tagline,
            color = taglineColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun FeatureScreen(
    name: String,
    tagline: String,
    accent: Color,
    taglineColor: Color
) {
    // Counts down from 1500 seconds, which is 25 minutes.
    var seconds by remember { mutableIntStateOf(25 * 60) }
    var running by remember { mutableStateOf(false) }
    var completed by remember { mutableIntStateOf(0) }

    // Because the effect is keyed on running, each change of the flag cancels the previous loop
    // and starts a new one, so at most one ticking loop exists; pausing cancels the pending delay.
    LaunchedEffect(running) {
        if (!running) return@LaunchedEffect
        // Start is ignored at 0, so running is only true while there is time left to count.
        while (running && seconds > 0) {
            delay(1000)
            seconds -= 1
            // Hitting zero ends the session and adds one to the completed count; the flag change
            // restarts the effect, which then returns at once.
            if (seconds == 0) {
                running = false
                completed += 1
            }
        }
    }

    // Example: 305 seconds gives mm "05" and ss "05"; 1500 gives "25" and "00".
    val mm = (seconds / 60).toString().padStart(2, '0')
    val ss = (seconds % 60).toString().padStart(2, '0')

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(accent.copy(alpha = 0.15f), Color(0xFFFFFBEB))
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(name, tagline, accent, taglineColor)

        Spacer(Modifier.height(32.dp))

        Text(
            text = "$mm:$ss",
            style = MaterialTheme.typography.displayLarge,
            color = accent
        )
        Text(
            text = "Completed sessions: $completed",
            color = Color(0xFF78716C)
        )

        Spacer(Modifier.height(24.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // When running, this always pauses. When paused, it starts only if time is left, so at
            // 0 the button does nothing until a reset.
            Button(onClick = { running = !running && seconds > 0 }, colors = ButtonDefaults.buttonColors(containerColor = accent)) {
                Text(if (running) "Pause" else "Start")
            }
            // Stops the timer and restores 1500 seconds without touching the completed count;
            // clearing running also cancels any active loop.
            OutlinedButton(onClick = { running = false; seconds = 25 * 60 }, content = { Text("Reset 25:00") })
            // A 300-second session, which counts toward completed in the same way when it reaches
            // zero.
            OutlinedButton(onClick = { running = false; seconds = 5 * 60 }, content = { Text("Short 5:00") })
        }

        Spacer(Modifier.height(24.dp))
        Text("Tip: one task per session. Silence notifications.", color = Color(0xFF57534E))
    }
}

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets Header's gradient reach behind the status bar.
        enableEdgeToEdge()
        // The screen's title comes from the app_name string resource, and the tagline and colors
        // are fixed values.
        setContent {
            FeatureScreen(
                name = getString(R.string.app_name),
                tagline = "One task. Twenty-five minutes.",
                accent = Color(0xFFB45309),
                taglineColor = Color(0xFFFEF3C7)
            )
        }
    }
}
