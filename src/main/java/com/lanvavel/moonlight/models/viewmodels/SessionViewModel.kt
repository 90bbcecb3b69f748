/*
 * Runs the account and session flows: each public method makes one repository request, subscribed
 * on a background scheduler and observed on the main thread, and publishes the result to LiveData
 * fields the UI watches. All login and registration calls share one success path: post the
 * returned Session to sessionData, then pass its ad reward view to updatePubRewardTimer.
 * checkEmail reports through emailValide, and on error also through registrationData.
 * forgottenPassword answers on the LiveData instance that was current when it was called. reset
 * clears the session and email state between uses.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.AdRewardView
import com.lanvavel.moonlight.models.entities.Error
import com.lanvavel.moonlight.models.entities.Session
import com.lanvavel.moonlight.models.repositories.SessionRepository
import com.lanvavel.moonlight.services.firebase.RemoteConfigService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Every request subscribes on Schedulers.single(), one shared thread, so subscriptions run one at
 * a time in call order. Each doOnSuccess callback then runs on the main thread.
 */
class SessionViewModel(private val mRepository: SessionRepository) : ApplicationViewModel() {

    enum class RegistrationState(val flag: Int) {
        UNREGISTERED(0)
    }

    /**
     * EMAIL_KO and EMAIL_OK are distinct bits (1 and 2), so processState is an Int that can hold
     * both, and NONE (0) has neither set.
     */
    enum class RegistrationProcessState(val flag: Int) {
        NONE(0),
        EMAIL_KO(1),
        EMAIL_OK(2);
    }

    enum class DesiredRegistrationScreen {
        EMAIL
    }

    /**
     * checkEmail builds a new instance on each error, so fields it does not pass, such as state
     * and previousRegistrationScreen, return to their defaults.
     */
    data class RegistrationData(
            var state: RegistrationState = RegistrationState.UNREGISTERED,
            var processState: Int = RegistrationProcessState.NONE.flag,
            var desiredRegistrationScreen: DesiredRegistrationScreen = DesiredRegistrationScreen.EMAIL,
            var previousRegistrationScreen: DesiredRegistrationScreen = DesiredRegistrationScreen.EMAIL,
            val error: Error? = null,
            val email: String? = null
    )

    /**
     * Written on every successful login, registration or account finalisation, with the response
     * data, which may be null.
     */
    var sessionData = MutableLiveData<Session>()
    var forgottenPasswordSuccess = MutableLiveData<Boolean>()
    var emailValide = MutableLiveData<Boolean>()
    var registrationData = MutableLiveData<RegistrationData>()

    /**
     * Only the session and email validity are cleared; registrationData keeps its last value.
     */
    override fun reset() {
        super.reset()
        sessionData.value = null
        /**
         * Set to false rather than null, so an observer reads the email as not valid until the
         * next checkEmail response.
         */
        emailValide.value = false
    }

    fun login(email: String, password: String) {
        mRepository.login(email, password)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess {
                    // postValue queues the value for the main thread, so observers see it after
                    // this callback returns rather than at once.
                    sessionData.postValue(it.data)
                    // Runs after every successful session response. It receives null when the
                    // session or currentMarketing is absent.
                    updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                }
                .subscribe()
    }

    fun loginFacebook(facebookId: String, accessToken: String) {
        mRepository.loginFacebook(facebookId, accessToken)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe(showLoading = false)
                .doOnSuccess {
                    sessionData.postValue(it.data)
                    updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                }
                .subscribe()
    }

    fun fastRegisterFacebook(facebookId: String, accessToken: String, firstName: String?, email: String?, dialogPrice: Int?, playerGroup: String) {
        mRepository.fastRegisterFacebook(facebookId, accessToken, firstName, email, dialogPrice, playerGroup)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe(showLoading = false)
                .doOnSuccess {
                    sessionData.postValue(it.data)
                    updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                }
                .subscribe()
    }

    fun logout() {
        // Nothing is posted on success, so sessionData keeps the previous session until reset or
        // another login replaces it.
        mRepository.logout()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe(showLoading = false)
                .subscribe()
    }

    /**
     * forgottenPasswordSuccess is true only when the response has no error. Each request answers
     * the observers registered before it only, on its own LiveData; the next request gets a new one.
     */
    fun forgottenPassword(email: String) {
        // Captured before the swap so the callback writes to the instance observers held when this
        // call was made, not to the replacement.
        val success = forgottenPasswordSuccess
        forgottenPasswordSuccess = MutableLiveData()
        mRepository.forgottenPassword(email)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess { success.postValue(it.error == null) }
                .subscribe()
    }

    fun register(email: String, password: String, isFast: Boolean) {
        // isFast only selects the repository call. Both branches post the session and update the
        // reward timer the same way.
        if (isFast) {
            mRepository.fastSigninCompleted(email, password)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doCustomSubscribe()
                    .doOnSuccess {
                        sessionData.postValue(it.data)
                        updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                    }
                    .subscribe()
        } else {
            mRepository.signin(email, password)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doCustomSubscribe()
                    .doOnSuccess {
                        sessionData.postValue(it.data)
                        updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                    }
                    .subscribe()
        }
    }

    fun fastRegister(firstName: String, dialogPrice: Int?, playerGroup: String) {
        mRepository.fastSignin(firstName, dialogPrice, playerGroup)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess {
                    sessionData.postValue(it.data)
                    updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                }
                .subscribe()
    }

    fun finalizeAccountWithFacebook(email: String?, facebookId: String, accessToken: String) {
        mRepository.finalizeAccountWithFacebook(email, facebookId, accessToken)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess {
                    sessionData.postValue(it.data)
                    updatePubRewardTimer(it.data?.currentMarketing?.adRewardView)
                }
                .subscribe()
    }

    fun checkEmail(email: String) {
        mRepository.checkEmail(email)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doCustomSubscribe()
                .doOnSuccess {
                    // Only an error touches registrationData. On success it keeps its previous
                    // value, and emailValide alone reports acceptance.
                    if(it.error != null) {
                        // The new processState keeps the other bits, clears EMAIL_OK and sets
                        // EMAIL_KO. A previous value of 2 gives 2 and not 2 = 0, then 0 or 1 = 1.
                        // A previous value of 3 also gives 1. With no previous data it starts from
                        // 0, giving 1.
                        registrationData.postValue(
                                RegistrationData(
                                        // Mark the email as rejected, clearing any earlier acceptance
                                        processState = ((registrationData.value?.processState ?: 0)
                                                and RegistrationProcessState.EMAIL_OK.flag.inv())
                                                .or(RegistrationProcessState.EMAIL_KO.flag),
                                        error = it.error,
                                        desiredRegistrationScreen = registrationData.value?.desiredRegistrationScreen
                                                ?: DesiredRegistrationScreen.EMAIL,
                                        email = email)
                        )
                    }
                    // Posted for every response, true exactly when the response has no error.
                    emailValide.postValue(it.error == null)
                }
                .subscribe()
    }

    private fun updatePubRewardTimer(adRewardView: AdRewardView?) {
        // The argument is passed through as given, including null when the session or its
        // marketing data is absent.
        RemoteConfigService.updateCountdown(adRewardView)
    }
}
