/*
 * Shows one SystemPlan as a card: a name line, a price, minute and SMS allowances, and a
 * collapsible section made of a divider and a card list with a rotating arrow. Each of the three
 * constructors inflates the same layout, applies full-width wrap-content params with vertical
 * margins and a default background, and installs a LayoutTransition. bind fills in the texts and
 * makes the expanded state follow the selected flag. A click does not toggle anything itself. It
 * only reports the current isExpanded to the caller, which then decides whether to call
 * toggleSwitch or bind again.
 */
package com.valsavik.flypx.presentation.ui.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.SystemPlan
import java.text.NumberFormat

class ExpandablePlanView : ConstraintLayout {

    /**
     * Both bind and toggleSwitch read and flip this flag in step with the divider and card
     * visibility, so assigning it directly leaves the views out of sync.
     */
    var isExpanded = false

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_plan, this)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.plan_margin)
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.plan_margin)
        setLayoutParams(layoutParams)
        setBackgroundResource(R.drawable.spinner_rect)
        // LayoutTransition animates only the children's GONE/VISIBLE changes; the arrow rotation
        // is animated separately through ViewPropertyAnimator.
        layoutTransition = LayoutTransition() // animate toggling
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_plan, this)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.plan_margin)
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.plan_margin)
        setLayoutParams(layoutParams)
        setBackgroundResource(R.drawable.spinner_rect)
        layoutTransition = LayoutTransition() // animate toggling
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.expandable_plan, this)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.plan_margin)
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.plan_margin)
        setLayoutParams(layoutParams)
        setBackgroundResource(R.drawable.spinner_rect)
        layoutTransition = LayoutTransition() // animate toggling
    }

    /**
     * The selected flag drives both the highlighted background and the expanded state. For
     * example, binding with selected=true while collapsed shows the divider and cards and turns
     * the arrow to 180 degrees over 250 ms.
     */
    fun bind(systemPlan: SystemPlan, selected: Boolean = false, listener: (isExpanded: Boolean) -> Unit) {
        setBackgroundResource(
            if (selected) R.drawable.select_plan_rect else R.drawable.spinner_rect
        )
        // duration is used both to pick the plural form and as its format argument, after alpha2
        // and a space.
        findViewById<TextView>(R.id.planName).text =
            "${systemPlan.alpha2} ${resources.getQuantityString(
                R.plurals.day,
                systemPlan.duration,
                systemPlan.duration
            )}"
        // Only an amount of exactly 0f shows the literal FREE. Otherwise the amount is formatted
        // with the default locale's grouping, so 1234.5 becomes "1,234.5" in a US locale, followed
        // by the currency code.
        findViewById<TextView>(R.id.price).text =
            if (systemPlan.amount == 0f) "FREE" else "${NumberFormat.getInstance()
                .format(systemPlan.amount)} ${systemPlan.currencyCode}"

        // A zero allowance means unlimited here; any other value is passed as the string's format
        // argument.
        if (systemPlan.offPlanMinutes == 0) {
            findViewById<TextView>(R.id.any_contacts).text =
                resources.getString(R.string.plan_minutes_any_unlimited)
        } else {
            findViewById<TextView>(R.id.any_contacts).text =
                resources.getString(R.string.plan_minutes_any, systemPlan.offPlanMinutes)
        }
        if (systemPlan.offPlanSms == 0) {
            findViewById<TextView>(R.id.any_sms).text =
                resources.getString(R.string.plan_sms_any_unlimited)
        } else {
            findViewById<TextView>(R.id.any_sms).text =
                resources.getString(R.string.plan_sms_any, systemPlan.offPlanSms)
        }
        // The listener is replaced on every bind and receives the expanded state as it stands at
        // click time.
        setOnClickListener {
            listener(isExpanded)
        }
        // Views change only when the state actually differs, so binding again with the same flag
        // does not restart the arrow animation.
        if (isExpanded != selected) {
            isExpanded = selected

            findViewById<View>(R.id.div).visibility = if (isExpanded) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.cards).visibility = if (isExpanded) View.VISIBLE else View.GONE

            findViewById<ImageView>(R.id.toggle)
                .animate().rotation(if (isExpanded) 180F else 0F)
                .setDuration(250)
                .start()
        }
    }


    /**
     * Every target is computed from the old isExpanded, and the flag is flipped last; this runs a
     * 200 ms rotation, shorter than the 250 ms used in bind.
     */
    fun toggleSwitch() {
        findViewById<ImageView>(R.id.toggle)
            .animate().rotation(if (isExpanded) 0F else 180F)
            .setDuration(200)
            .start()
        findViewById<View>(R.id.div).visibility = if (isExpanded) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.cards).visibility =
            if (!isExpanded) View.VISIBLE else View.GONE
        isExpanded = !isExpanded
    }
}
