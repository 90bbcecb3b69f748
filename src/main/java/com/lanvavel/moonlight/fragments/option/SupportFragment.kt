/*
 * Shows a support popup where the user picks a question from a spinner and types a message to send
 * through SupportViewModel. FaqViewModel data fills the spinner with a placeholder first and then
 * every question flagged for contact. Selection changes set mSelectedItem, and text edits recheck
 * the send button. When the view model reports success, the fragment shows a MessageFragment,
 * resets the view model and clears the message.
 */
package com.lanvavel.moonlight.fragments.option

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.adapters.SupportAdapter
import com.lanvavel.moonlight.databinding.FragmentSupportBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.models.entities.FaqData
import com.lanvavel.moonlight.models.entities.Question
import com.lanvavel.moonlight.models.viewmodels.FaqViewModel
import com.lanvavel.moonlight.models.viewmodels.SupportViewModel
import com.lanvavel.moonlight.utils.setOnSingleClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportFragment : CommonPopup(), AdapterView.OnItemSelectedListener {
    private lateinit var mBinding: FragmentSupportBinding
    private val mFaqViewModel: FaqViewModel by viewModel()
    private val mSupportViewModel: SupportViewModel by viewModel()
    private lateinit var adapter: SupportAdapter
    /**
     * Holds the id of the chosen question, or null when nothing or the placeholder is chosen. Both
     * the send button state and the click read it.
     */
    private var mSelectedItem: Int? = null

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentSupportBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onPause() {
        mBinding.supportQuestion.close()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.supportQuestion.onItemSelectedListener = this
        mBinding.supportMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit rechecks the button, so clearing the text after a successful send
            // disables it again.
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })

        // Set default adapter
        var spinnerArray: Array<Question> = arrayOf(Question(-1, -1, getString(R.string.support_selector), "", "",
            contact = false,
            parse = false,
            bokoban = false,
            church = false
        ))
        this.adapter = SupportAdapter(context!!, spinnerArray)
        mBinding.supportQuestion.adapter = this.adapter

        // Each emission rebuilds the list from a fresh placeholder, so the placeholder stays at
        // position 0 and is never duplicated. Null data leaves only the placeholder.
        mFaqViewModel.getData().observe(viewLifecycleOwner) {
            spinnerArray = arrayOf(Question(-1, -1, getString(R.string.support_selector), "", "",
                contact = false,
                parse = false,
                bokoban = false,
                church = false
            ))
            val tempList: MutableList<Question> = spinnerArray.toMutableList()
            for (faq: FaqData in it.orEmpty()) {
                for (faqItem: Question in faq.questions) {
                    // Only questions with contact set are offered, in FAQ order and then question
                    // order.
                    if (faqItem.contact) {
                        tempList.add(faqItem)
                    }
                }
            }

            this.adapter = SupportAdapter(context!!, tempList.toTypedArray())
            mBinding.supportQuestion.adapter = this.adapter
            // Open the drop-down just below the spinner once it has been measured
            mBinding.supportQuestion.post {
                mBinding.supportQuestion.dropDownVerticalOffset = mBinding.supportQuestion.measuredHeight
            }
        }

        mSupportViewModel.messageSuccess.observe(viewLifecycleOwner) {
            // A false value does nothing. Clearing the message runs afterTextChanged, which
            // disables the send button.
            if (it) {
                openNewPopup(
                    MessageFragment.newInstance(
                        getString(R.string.support_message_sent),
                        MessageFragment.MessageType.SUCCESS
                    )
                )
                mSupportViewModel.reset()
                mBinding.supportMessage.text.clear()
            }
        }

        mBinding.supportAction.setOnSingleClickListener {
            val message = mBinding.supportMessage.text.toString()

            // With no chosen question the click does nothing. The message is sent exactly as
            // typed, with no trimming.
            if (mSelectedItem != null) {
                mSupportViewModel.addQuestion(mSelectedItem!!, message)
            }
        }
        // Sets the starting state, disabled while no question is chosen.
        updateSendButton()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        mSelectedItem = null
        updateSendButton()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A null item also leaves mSelectedItem null.
        mSelectedItem = (adapter.getItem(position)?.id)
        // The placeholder entry has id -1 and counts as no selection
        if (mSelectedItem == -1) {
            mSelectedItem = null
        }
        updateSendButton()
    }


    private fun updateSendButton() {
        // A message of only spaces counts as blank and keeps the button disabled.
        mBinding.supportAction.isEnabled = mSelectedItem != null && !(mBinding.supportMessage.text.isNullOrBlank())
    }
}
