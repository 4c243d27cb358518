/*
 * Lets the user choose between paying by saved card and by code. The selectedPaymentType setter
 * restyles both tab TextViews and swaps the card RecyclerView with the code EditText. The
 * CardAdapter's callback either stores the chosen card or, for null, invokes the external
 * listener. init builds the adapter, inflates the layout, selects CARD and wires the tab clicks.
 * The order matters because the setter looks up views that exist only after inflation.
 */
package com.valsavik.flypx.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavik.flypx.R
import com.valsavik.flypx.db.models.Card
import com.valsavik.flypx.presentation.ui.topup.card.CardAdapter

class PaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * These are the only values the setter reacts to; the initial 0 matches neither until init
         * assigns CARD.
         */
        const val CARD = 1
        const val CODE = 2
    }

    /**
     * Invoked only when the adapter reports a null card.
     */
    var listener: (() -> Unit)? = null
    /**
     * Holds the last card chosen; switching to CODE does not clear it.
     */
    var selectedCard: Card? = null

    var selectedPaymentType: Int = 0
        set(value) {
            // The value is stored first, so any value other than CARD or CODE is kept while the UI
            // stays as it was.
            field = value
            when (value) {
                // The active tab gets a red background, white text and a coloured icon, and the
                // other tab is reset to gray with the ding_text colour; CODE mirrors this.
                CARD -> {
                    findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_red_rounded)
                    findViewById<TextView>(R.id.card).setTextColor(Color.WHITE)
                    findViewById<TextView>(R.id.card).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_card,
                        0,
                        0,
                        0
                    )
                    findViewById<RecyclerView>(R.id.cards).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.code_text).visibility = View.GONE
                    findViewById<TextView>(R.id.code).setBackgroundResource(R.drawable.bg_gray_rounded)
                    findViewById<TextView>(R.id.code).setTextColor(resources.getColor(R.color.ding_text))
                    findViewById<TextView>(R.id.code).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_code_gray,
                        0,
                        0,
                        0
                    )
                }
                CODE -> {
                    findViewById<TextView>(R.id.code).setBackgroundResource(R.drawable.bg_red_rounded)
                    findViewById<TextView>(R.id.code).setTextColor(Color.WHITE)
                    findViewById<TextView>(R.id.code).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_code,
                        0,
                        0,
                        0
                    )
                    findViewById<RecyclerView>(R.id.cards).visibility = View.GONE
                    findViewById<EditText>(R.id.code_text).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.card).setBackgroundResource(R.drawable.bg_gray_rounded)
                    findViewById<TextView>(R.id.card).setTextColor(resources.getColor(R.color.ding_text))
                    findViewById<TextView>(R.id.card).setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_card_gray,
                        0,
                        0,
                        0
                    )
                }
            }
        }

    var adapter: CardAdapter

    init {
        // The callback receives the picked Card or null: null forwards to listener, and anything
        // else becomes selectedCard.
        adapter = CardAdapter {
            when (it) {
                null -> listener?.invoke()
                else -> selectedCard = it
            }
        }
        // Inflation must come before the next assignment, because the setter calls findViewById
        // and would get null views without the layout.
        LayoutInflater.from(context).inflate(R.layout.view_payment, this, true)
        selectedPaymentType = CARD
        findViewById<TextView>(R.id.card).setOnClickListener {
            selectedPaymentType = CARD
        }
        findViewById<TextView>(R.id.code).setOnClickListener {
            selectedPaymentType = CODE
        }
        findViewById<RecyclerView>(R.id.cards).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.cards).adapter = adapter
    }


}
