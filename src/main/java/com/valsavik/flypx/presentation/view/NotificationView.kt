/*
 * Shows an in-app banner with a notification's title, message and avatar text. It slides the
 * banner in and hides it again after 2500 ms or when tapped. hide plays the lazily loaded
 * slide-out, and that animation's end listener sets the view GONE. A GONE view therefore means the
 * banner is fully hidden, and hide skips it.
 */
package com.valsavik.flypx.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavik.flypx.R
import com.valsavik.flypx.service.LinqMessagingService

class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Loaded once on first use and reused for every banner shown.
     */
    private val slideIn by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_in)
    }

    private val slideOut by lazy {
        AnimationUtils.loadAnimation(context, R.anim.slide_out).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Sets the view GONE only once the slide-out has run (an AnimationSet reports
                    // hasEnded() only after this callback returns).
                    if (animation?.hasStarted() == false) return
                    visibility = GONE
                }
            })
        }
    }

    /**
     * A single Runnable instance is needed so that removeCallbacks can match and cancel it; a
     * fresh lambda would never match.
     */
    private val hideLater = Runnable { hide() }

    init {
        setBackgroundResource(R.drawable.bg_notification)
        LayoutInflater.from(context).inflate(R.layout.view_notification, this, true)
    }

    fun showNotification(notification: LinqMessagingService.Notification, onClick: () -> Unit) {
        // Clearing a running slide-out ends it and fires its end listener, which sets GONE, so
        // visibility must be set to VISIBLE after this call and not before.
        clearAnimation()
        findViewById<TextView>(R.id.title).text = notification.title
        findViewById<TextView>(R.id.message).text = notification.message
        findViewById<TextView>(R.id.avatar_text).text = notification.avatarText
        visibility = VISIBLE
        startAnimation(slideIn)
        // A tap starts the slide-out before running the caller's action; the timer still fires
        // later, but by then the view is GONE and hide does nothing.
        setOnClickListener {
            hide()
            onClick()
        }
        // A new notification drops the earlier one's pending hide and schedules its own after 2500 ms.
        removeCallbacks(hideLater)
        postDelayed(hideLater, 2500)
    }

    fun hide() {
        // Skipping a view that is already GONE stops a timer firing after a tap from replaying the
        // slide-out.
        if (visibility != GONE) {
            clearAnimation()
            startAnimation(slideOut)
        }
    }
}
