/*
 * Displays a message popup whose text, type and closability come from arguments that newInstance
 * writes and onCreate reads back. Callers may register a click listener and a link listener on the
 * instance. onViewCreated wires these into the root's click handler and into
 * BetterLinkMovementMethod on the message text. A tap on the root runs the caller's listener
 * first, then closes the popup only if it is closable.
 */
package com.lanvavel.moonlight.fragments.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.databinding.FragmentMessageBinding
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.enums.NavigationButtonsConfiguration
import me.saket.bettermovementmethod.BetterLinkMovementMethod

class MessageFragment : CommonPopup(false) {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CLOSABLE = "closable"
        private const val ARG_MESSAGE_TYPE = "type"
        private const val ARG_MESSAGE_DECORATION = "deco"

        fun newInstance(message: String, messageType: MessageType = MessageType.NONE, messageDecoration: NavigationButtonsConfiguration = NavigationButtonsConfiguration.NONE, title: String = "", isClosable: Boolean = true): MessageFragment {
            return MessageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    // Enums are stored as their int codes, and onCreate maps the type code back to
                    // a MessageType.
                    putInt(ARG_MESSAGE_TYPE, messageType.type)
                    putInt(ARG_MESSAGE_DECORATION, messageDecoration.flag)
                    putBoolean(ARG_CLOSABLE, isClosable)
                }
            }
        }
    }

    private lateinit var mBinding: FragmentMessageBinding

    private lateinit var mTitle: String
    private lateinit var mMessage: String
    private lateinit var mType: MessageType
    private var mClickListener: View.OnClickListener? = null
    private var mOnLinkClickListener: Pair<Int, BetterLinkMovementMethod.OnLinkClickListener>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            mTitle = bundle.getString(ARG_TITLE) ?: ""
            // A missing message falls back to the unknown-error string, just as a missing title
            // falls back to empty.
            mMessage = bundle.getString(ARG_MESSAGE) ?: getString(R.string.error_unknow)
            // Example: a stored code of 2 finds ERROR. A code of 5 matches nothing and gives NONE,
            // and a missing key reads as 0, which also gives NONE.
            mType = MessageType.values().find { it.type == bundle.getInt(ARG_MESSAGE_TYPE) } ?: MessageType.NONE
            // This replaces the base class value with the argument, and a missing key reads as
            // false.
            isClosableOnBack = bundle.getBoolean(ARG_CLOSABLE)
        }
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentMessageBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.message = mMessage
        mBinding.messageType = mType
        mBinding.root.setOnClickListener {
            // The listener is read at click time, so it may be set even after the view exists.
            mClickListener?.onClick(it)

            // The same flag governs closing on tap and on back. A non-closable message therefore
            // stays open and only runs the listener.
            if (isClosableOnBack) {
                closeSelf(true)
            }
        }

        // The pair is read only here, so setOnLinkClickListener must be called before
        // onViewCreated to take effect. The mask selects which kinds of link linkify turns into
        // clickable spans.
        mOnLinkClickListener?.let { (mask, listener) ->
            BetterLinkMovementMethod.linkify(mask, mBinding.messageText).setOnLinkClickListener(listener)
        }
    }

    override fun setupNavigationButtons(): NavigationButtonsConfiguration {
        // This always returns NONE, whatever decoration was passed to newInstance.
        return NavigationButtonsConfiguration.NONE
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        this.mClickListener = listener
    }

    fun setOnLinkClickListener(linkifyMask: Int, listener: BetterLinkMovementMethod.OnLinkClickListener) {
        this.mOnLinkClickListener = Pair(linkifyMask, listener)
    }

    /**
     * type is the int code kept in the arguments Bundle and matched in onCreate.
     */
    enum class MessageType(val type: Int) {
        NONE(0),
        SUCCESS(1),
        ERROR(2)
    }

}
