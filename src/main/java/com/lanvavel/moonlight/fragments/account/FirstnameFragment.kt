/*
 * A popup fragment where the player types a first name, used either to finish a fast registration
 * (when hosted by LoginActivity in FAST_REGISTER mode) or to change the existing first name. The
 * text field checks length and characters, shows the matching error lines and enables the confirm
 * button. Submitting waits on a remote config fetch started in onCreate: the fetch callback and
 * the button click share hasRemoteValues, and whichever comes second calls finalizeAccount. The
 * outcome returns through firstnameChangeSuccess, which stores the name and then opens the story,
 * loads it, opens AccountFragment or shows an error popup.
 */
package com.lanvavel.moonlight.fragments.account

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.Observer

import com.lanvavel.moonlight.R
import com.lanvavel.moonlight.activities.LoginActivity
import com.lanvavel.moonlight.activities.StoryActivity
import com.lanvavel.moonlight.fragments.CommonPopup
import com.lanvavel.moonlight.fragments.alert.MessageFragment
import com.lanvavel.moonlight.managers.AnalyticsManager
import com.lanvavel.moonlight.models.entities.PlayerData
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.entities.StoryData
import com.lanvavel.moonlight.models.entities.moments.DialogScene
import com.lanvavel.moonlight.models.entities.moments.Null
import com.lanvavel.moonlight.models.entities.moments.Place
import com.lanvavel.moonlight.models.viewmodels.FacebookViewModel
import com.lanvavel.moonlight.models.viewmodels.ProfileViewModel
import com.lanvavel.moonlight.models.viewmodels.SessionViewModel
import com.lanvavel.moonlight.models.viewmodels.StoryViewModel
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import com.lanvavel.moonlight.utils.isFirstnameValidChar
import com.lanvavel.moonlight.utils.isFirstnameValidLength
import com.lanvavel.moonlight.views.ValidatableEditText
import com.google.android.gms.tasks.OnCompleteListener

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [FirstnameFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FirstnameFragment : CommonPopup() {

    /**
     * Read from ARG_STORY_IS_STARTED in onCreate; stays false when the fragment has no arguments.
     */
    private var mStoryIsStarted = false

    /**
     * Koin sharedViewModel scopes these to the host activity, so values such as facebookInfo may
     * have been set by other screens of that activity.
     */
    private val mStoryViewModel: StoryViewModel by sharedViewModel()
    private val mProfileViewModel: ProfileViewModel by sharedViewModel()
    private val mSessionViewModel: SessionViewModel by sharedViewModel()
    private val mFacebookViewModel: FacebookViewModel by sharedViewModel()

    /**
     * Its session user firstname is written once a change succeeds, and a blank value there marks
     * the first-time naming flow.
     */
    private val mPlayerData: PlayerData by inject()

    /**
     * When non-null after a successful first naming, this story is passed to StoryActivity; when
     * null, mLoadStory decides what happens next.
     */
    private var mStoryData: StoryData? = null

    /**
     * Defaults to true, so a fragment built without arguments loads the story after success
     * instead of opening AccountFragment.
     */
    private var mLoadStory = true
    /**
     * Only the first click on the field clears the placeholder; later clicks keep what the user
     * typed.
     */
    private var mFistTimeClicked = true

    /**
     * Set by whichever of the remote config callback or the confirm click happens first; the
     * second event finds it true and calls finalizeAccount, so the account is finalized only after
     * the fetch has completed and the user has confirmed.
     */
    private var hasRemoteValues = false

    /**
     * Finalise l'inscription rapide ou enregistre le nouveau prénom.
     */
    private fun finalizeAccount() {
        // Scénario 1 : Enregistrement rapide.
        this.parentActivity?.get()?.let { activity ->

            if (activity is LoginActivity && activity.isRegistering == LoginActivity.LoginType.FAST_REGISTER) {

                // Si on est connecté via Facebook, alors on utilise cette donnée dans la requête de connexion
                RemoteConfigService.setDefaultServiceFetchInterval()
                // A null value sends the plain fastRegister request with no Facebook id, token or
                // email.
                val facebookData = mFacebookViewModel.facebookInfo.value

                // Read here, after the fetch callback has already run, so the request carries the
                // values that fetch produced.
                val dialogPrice = RemoteConfigService.getPlayerDialogPrice()
                val userGroup = RemoteConfigService.getPlayerGroup()

                if (facebookData != null) {
                    // The name is read from the activity's views and trimmed, so "  Léa " is sent
                    // as "Léa".
                    mSessionViewModel.fastRegisterFacebook(
                        facebookData.userId,
                        facebookData.accessToken,
                        activity.findViewById<ValidatableEditText>(R.id.firstname_game).text.toString()
                            .trim(),
                        facebookData.email,
                        dialogPrice,
                        userGroup
                    )
                } else {
                    mSessionViewModel.fastRegister(
                        activity.findViewById<ValidatableEditText>(R.id.firstname_game).text.toString()
                            .trim(),
                        dialogPrice,
                        userGroup
                    )
                }

                // Tracked right after the register request is issued, before any response arrives.
                AnalyticsManager.trackRegisterWithoutAccount(activity)
                RemoteConfigService.reinitializeCountdown(0L)
            }
            // Scénario 2 : Edition du prénom
            else {
                // Edit path: the result comes back through firstnameChangeSuccess. When
                // parentActivity or its referent is null, neither path runs.
                mProfileViewModel.setFirstname(
                    requireView().findViewById<ValidatableEditText>(R.id.firstname_game).text.toString()
                        .trim())
            }
        }
    }

    /**
     * Arguments are read before the fetch is started, so the callback sees mLoadStory and
     * mStoryData already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay: no story and mLoadStory true.
        arguments?.let {
            mStoryIsStarted = it.getBoolean(ARG_STORY_IS_STARTED)
            mLoadStory = it.getBoolean(ARG_LOAD_STORY)
            mStoryData = it.getParcelable(ARG_STORY)
        }

        // Déclenchement de la récupération
        RemoteConfigService.getRemoteValues(OnCompleteListener {
            // Fetch finished before any click: only record it and let the confirm click finalize.
            if (!hasRemoteValues) {
                hasRemoteValues = true
                return@OnCompleteListener
            }

            // The user clicked first, so the click only set the flag and this callback submits.
            finalizeAccount()
        })
    }

    /**
     * The shared view model outlives this popup, so its state is reset when the popup detaches.
     */
    override fun onDetach() {
        super.onDetach()
        mProfileViewModel.reset()
    }

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {

        // attachToRoot is false; CommonPopup receives the view and places it.
        return inflater.inflate(R.layout.fragment_firstname, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().run {

            // Si l'utilisateur click sur une première fois sur le champs,
            // on peut effacer le placeholder.
            findViewById<ValidatableEditText>(R.id.firstname_game).setOnClickListener {
                if (mFistTimeClicked) {
                    mFistTimeClicked = false
                    findViewById<ValidatableEditText>(R.id.firstname_game).setText("")
                }
            }

            // A value passes only if both the length rule and the character rule accept it.
            findViewById<ValidatableEditText>(R.id.firstname_game).validations.add {
                isFirstnameValidLength(it.toString()) && isFirstnameValidChar(it.toString())
            }

            findViewById<ValidatableEditText>(R.id.firstname_game).setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Leaving the field empty puts the default first name back, so it is never
                    // left blank after losing focus.
                    if (findViewById<ValidatableEditText>(R.id.firstname_game).text.isNullOrEmpty())
                        findViewById<ValidatableEditText>(R.id.firstname_game).setText(R.string.firstname_default)
                }
            }

            // Pour activer ou désactiver le lien de validation.
            findViewById<ValidatableEditText>(R.id.firstname_game).setOnStateChangeListener(object :
                ValidatableEditText.OnStateChangeListener {
                override fun onStateChanged(state: ValidatableEditText.ValidationState) {
                    // Button state follows the field's isChecked flag, separately from the error
                    // text built below.
                    findViewById<Button>(R.id.firstname_valid).isEnabled =
                        findViewById<ValidatableEditText>(R.id.firstname_game).isChecked

                    val firstname = findViewById<ValidatableEditText>(R.id.firstname_game).text.toString()
                    var errorMessages = ""
                    val isValidLenght = isFirstnameValidLength(firstname)
                    val validChar = isFirstnameValidChar(firstname)

                    // Empty text produces no message even though it fails the rules: "" leaves
                    // errorMessages empty, so the error view is hidden.
                    if (!isValidLenght && firstname.isNotEmpty()) {
                        errorMessages += "${getString(R.string.error_fisrtname_lenght)}"
                    }
                    if (!validChar && firstname.isNotEmpty()) {
                        // When both rules fail, the two messages sit on separate lines.
                        if(errorMessages.isNotEmpty()) {
                            errorMessages += "\n"
                        }
                        errorMessages += getString(R.string.error_fisrtname_incorrect_char)
                    }
                    findViewById<TextView>(R.id.firstname_error).text = errorMessages

                    // The error view is shown only when at least one message was built.
                    if (errorMessages.isEmpty()) {
                        findViewById<TextView>(R.id.firstname_error).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.firstname_error).visibility = View.VISIBLE
                    }
                }
            })

            // Pour interdire toute validation multiple
            findViewById<Button>(R.id.firstname_valid).setOnClickListener {
                // Disabled at once so repeated taps cannot send several requests.
                findViewById<Button>(R.id.firstname_valid).isEnabled = false

                // Remote values not ready: the button stays disabled and the fetch callback will
                // call finalizeAccount.
                if (!hasRemoteValues) {
                    hasRemoteValues = true
                    it.isEnabled = false
                    return@setOnClickListener
                }

                finalizeAccount()
            }

            // Pour gérer la disponibilité du bouton de validation.
            mSessionViewModel.sessionData.observe(
                viewLifecycleOwner,
                Observer<Session> { sessionData ->
                    requireView().findViewById<Button>(R.id.firstname_valid).isEnabled = sessionData == null
                }
            )

            // Pour gérer la validation du changement de prénom
            // et la fin du scénario.
            mProfileViewModel.firstnameChangeSuccess.observe(
                this@FirstnameFragment.viewLifecycleOwner,
                Observer {
                    // Re-enabled on both success and failure so the user can retry after an error.
                    requireView().findViewById<Button>(R.id.firstname_valid).isEnabled = true

                    if (it) {

                        // A blank stored name means first-time naming; otherwise this is a name
                        // change.
                        if (mPlayerData.session.user.firstname.isNullOrBlank()) {

                            // Mise à jour de l'information du nom d'utilisateur
                            mPlayerData.session.user.firstname = requireView().findViewById<ValidatableEditText>(R.id.firstname_game).text.toString()

                            if (mStoryData != null) {

                                val intent = Intent(this@FirstnameFragment.context, StoryActivity::class.java)

                                // The subtype's class name goes with the parcelable; anything
                                // other than DialogScene, Place or Null is sent as StoryData.
                                val storyDataType: String =
                                    when (mStoryData) {
                                        is DialogScene -> DialogScene::class.java.name
                                        is Place -> Place::class.java.name
                                        is Null -> Null::class.java.name
                                        else -> StoryData::class.java.name
                                    }

                                intent.putExtra("storyType", storyDataType)
                                intent.putExtra("story", mStoryData)

                                startActivity(intent)
                                // The host activity is closed once StoryActivity starts.
                                activity?.finish()

                            } else {

                                // No story given: mLoadStory chooses between loading the story and
                                // opening the account popup.
                                if(mLoadStory) {

                                    mStoryViewModel.getStory()

                                } else {

                                    this@FirstnameFragment.openNewPopup(AccountFragment())

                                }
                            }
                        }

                        // Scénario de modification du prénom
                        else {

                            // Mise à jour de l'information du nom d'utilisateur
                            // On propose à l'utilisateur de retourner sur la histoire courante.
                            mPlayerData.session.user.firstname = requireView().findViewById<ValidatableEditText>(R.id.firstname_game).text.toString()

                            // In the change flow the next step waits for the user to click the
                            // success message.
                            val messageText =
                                getString(R.string.account_changed_firstname)
                            val messageFragment = MessageFragment.newInstance(
                                messageText,
                                MessageFragment.MessageType.SUCCESS
                            )

                            // Selon mLoadStory, on charge l'histoire ou on ouvre le compte.
                            messageFragment.setOnClickListener {


                                // Same choice as the first-time flow, made only after the message
                                // is clicked.
                                if (mLoadStory) {

                                    mStoryViewModel.getStory()

                                } else {

                                    this@FirstnameFragment.openNewPopup(AccountFragment())

                                }
                            }

                            this@FirstnameFragment.openNewPopup(messageFragment)

                        }

                    } else {
                        // On failure the keyboard is closed first so the error popup is not hidden
                        // behind it.
                        closeVirtualKeyboard()

                        val errorText =
                            getString(R.string.error_unknow)
                        this@FirstnameFragment.openNewPopup(
                            MessageFragment.newInstance(
                                errorText,
                                MessageFragment.MessageType.ERROR
                            )
                        )
                    }
                })
        }
    }

    companion object {

        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val ARG_STORY_IS_STARTED = "story_is_started"
        private const val ARG_LOAD_STORY = "load_story"
        private const val ARG_STORY = "story"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment FirstnameFragment.
         */
        fun newInstance(storyIsStarted: Boolean = false, loadStory: Boolean = true, storyData: StoryData? = null) =
            FirstnameFragment().apply {
                // A null storyData is stored as-is, so getParcelable returns null and the flow
                // falls back on mLoadStory.
                arguments = Bundle().apply {
                    putBoolean(ARG_STORY_IS_STARTED, storyIsStarted)
                    putBoolean(ARG_LOAD_STORY, loadStory)
                    putParcelable(ARG_STORY, storyData)
                }
            }
    }
}
