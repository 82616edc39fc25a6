/*
 * Renders one collapsible event-detail card whose section content comes from a DetailFragmentBase
 * attached with setDetailEditFrame, with the model T passed to both the data binding and that
 * fragment. A three-value State drives what the binding shows: a header when collapsed, the edit
 * section when expanded, or an optional prompt in place of the first expansion when
 * showOptionalPrompt is set. Button clicks change the state or hide the prompt, then call the
 * optional listener lambdas, and every real state change notifies the listeners added through
 * addStateListener. The state and whether the prompt was already shown are carried through
 * instance-state save and restore.
 */
package com.elvivik.giftregistry.ui.event_details.detail

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.widget.CardView
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.elvivik.GuestRegistry.R
import com.elvivik.giftregistry.databinding.EventDetailBinding
import com.elvivik.gram.parcel.readBoolean
import com.elvivik.gram.parcel.writeBoolean

class EventDetailView<T : DetailModelBase> : CardView {

    var editListener: ((EventDetailView<T>) -> Unit)? = null
    var nextListener: ((EventDetailView<T>) -> Unit)? = null
    var skipListener: ((EventDetailView<T>) -> Unit)? = null
    var notNowListener: ((EventDetailView<T>) -> Unit)? = null
    /**
     * Inflated and attached during construction, before the constructor body runs, so the click
     * handlers set there can use it.
     */
    private val binding: EventDetailBinding = EventDetailBinding.inflate(LayoutInflater.from(context), this, true)
    private var editFrame: DetailFragmentBase<T>? = null
    /**
     * Pushes the model to the binding and, if a frame is already attached, to that frame;
     * setDetailEditFrame covers the opposite order.
     */
    var viewModel : T? = null
        set(value) {
            field = value
            binding.eventDetail = value
            editFrame?.model = value
        }
    /**
     * When true, the first request to expand shows the prompt instead; promptShown limits this to
     * once.
     */
    var showOptionalPrompt = false
    private var promptShown = false


    var stateExpandedListener: (() -> Unit)? = null


    var state: State = State.COLLAPSED
        set(value) {
            // Compared against the requested value before any substitution. Example: going from
            // COLLAPSED to EXPANDED with the prompt pending stores PROMPT, fires the state
            // listeners, but skips onShown and stateExpandedListener.
            val stateChanged = field != value
            if (value == State.EXPANDED && showOptionalPrompt && !promptShown) {
                field = State.PROMPT
                promptShown = true
            }
            else {
                field = value
            }

            // Runs even when the value is unchanged, so reassigning the same state refreshes the
            // binding flags.
            updateViewForState()

            if (stateChanged) {
                stateListeners.forEach { it.invoke() }
            }

            // Checks the stored field rather than the requested value, so the expanded callbacks
            // run only when the card really ends up expanded.
            if (stateChanged && field == State.EXPANDED) {
                editFrame?.onShown()
                stateExpandedListener?.invoke()
            }

        }

    /**
     * Held as a read-only set that is replaced on each add, so a listener added during forEach
     * does not disturb the iteration, and the same lambda instance is kept only once.
     */
    private var stateListeners = setOf<() -> Unit>()

    var nextButtonTextRes = R.string.next
        set(value) {
            field = value
            binding.buttonTextId = value
        }

    var notNowButtonVisible = View.INVISIBLE
        set(value) {
            field = value
            binding.visibilityState = value
        }

    /**
     * The frame builds its view inside binding.editContent. Its refreshCallback collapses the card
     * and calls nextListener, like the next button but without checking the current state.
     */
    fun setDetailEditFrame(editFrame: DetailFragmentBase<T>) {
        this.editFrame = editFrame

        val reviewContentFrame = editFrame.createView(context, binding.editContent)

        binding.editContent.addView(reviewContentFrame)
        editFrame.model = viewModel

        editFrame.refreshCallback = {
            state = State.COLLAPSED
            nextListener?.invoke(this)
        }
    }

    fun addStateListener(listener: () -> Unit) {
        stateListeners += listener
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressWarnings("ResourceType")
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int) : super(context, attrs, defStyle)  {
        // Acts only from COLLAPSED; if the optional prompt is pending, the state becomes PROMPT,
        // yet editListener is still called.
        binding.editButton.setOnClickListener {
            if (state == State.COLLAPSED) {
                state = State.EXPANDED
                editListener?.invoke(this)
            }
        }
        binding.buttonTextId = nextButtonTextRes
        // Acts only from EXPANDED and collapses the card before nextListener runs.
        binding.nextButton.setOnClickListener {
            if (state == State.EXPANDED) {
                state = State.COLLAPSED
                nextListener?.invoke(this)
            }
        }
        binding.visibilityState = View.INVISIBLE
        binding.moreButton.setOnClickListener {
            binding.showOptionalPrompt = false
            notNowListener?.invoke(this)
        }
        binding.notNowButton.setOnClickListener {
            // when clicking 'not now' on the widget level turn off the prompt
            binding.showOptionalPrompt = false

            skipListener?.invoke(this)
        }
        // When the prompt was reached through the setter, promptShown is already true, so this
        // stores EXPANDED and runs the expanded callbacks; the transition animates the layout
        // change.
        binding.yesButton.setOnClickListener {
            binding.showOptionalPrompt = false
            TransitionManager.beginDelayedTransition(this)
            state = State.EXPANDED
        }

        // Reads the first entry of the EventDetailView styleable as the card title for the edit
        // button's accessibility description.
        val attributes = context.obtainStyledAttributes(attrs, com.elvivik.giftregistry.R.styleable.EventDetailView, defStyle, 0)
        val title = attributes.getString(0)
        attributes.recycle()

        val editString = context.getString(R.string.event_detail_edit_label, title)
        binding.editButton.contentDescription = editString
    }



    enum class State {
        COLLAPSED, EXPANDED, PROMPT
    }

    /**
     * Each state sets all three binding flags, so exactly one of header, section and prompt is
     * shown.
     */
    private fun updateViewForState() {
        when(state) {
            State.COLLAPSED -> {
                binding.showHeader = true
                binding.showSection = false
                binding.showOptionalPrompt = false

            }

            State.EXPANDED -> {
                binding.showHeader = false
                binding.showSection = true
                binding.showOptionalPrompt = false
            }

            State.PROMPT -> {
                binding.showHeader = false
                binding.showSection = false
                binding.showOptionalPrompt = true
            }
        }

    }

    /**
     * Saves the ordinal of state and the promptShown flag together with the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(superState)
        savedState.state = state
        savedState.promptShown = promptShown
        return savedState
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // promptShown is restored first, so the state setter below does not put the prompt in
        // place of a restored expanded card. The setter updates the view and the listeners.
        this.promptShown = state.promptShown
        this.state = state.state
    }

    private class SavedState : View.BaseSavedState {

        var state: State = State.COLLAPSED
        var promptShown = false

        constructor(superState: Parcelable) : super(superState) {

        }

        private constructor(parcel: Parcel) : super(parcel) {
            // Reads fields in the order writeToParcel writes them; the ordinal indexes
            // State.values(), so reordering the enum changes which state a saved ordinal restores.
            this.state = State.values()[parcel.readInt()]
            this.promptShown = parcel.readBoolean()
        }

        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            out?.writeInt(state.ordinal)
            out?.writeBoolean(promptShown)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }
                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
