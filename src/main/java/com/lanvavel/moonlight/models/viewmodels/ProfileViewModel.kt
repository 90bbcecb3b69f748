package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanvavel.moonlight.models.entities.ResponseEmpty
import com.lanvavel.moonlight.models.entities.ResponseInt
import com.lanvavel.moonlight.models.repositories.ProfileRepository
import io.reactivex.Single

/**
 * View model responsible for providing data relative to the Profile
 */
class ProfileViewModel(private val mRepository: ProfileRepository) : ApplicationViewModel() {

    /**
     * Selects which success LiveData subscribe() publishes to.
     */
    private enum class SubscribeType {
        EMAIL_TYPE,
        PASSWORD_TYPE,
        DELETE_TYPE
    }

    /**
     * First name of the client.
     * It is the LiveData which the ViewModel uses to observe the modifications.
     */
    var firstnameChangeResponse = MutableLiveData<String>()
    /**
     * Boolean which indicate if the client has successfully changed his first name or not.
     * It is the LiveData which the ViewModel uses to observe the modifications.
     */
    var firstnameChangeSuccess = MutableLiveData<Boolean>()
    /**
     * Boolean which indicate if the client has successfully changed his email or not.
     * It is the LiveData which the ViewModel uses to observe the modifications.
     */
    val emailChangeSuccess = MutableLiveData<Boolean>()
    /**
     * Boolean which indicate if the client has successfully changed his password or not.
     * It is the LiveData which the ViewModel uses to observe the modifications.
     */
    val passwordChangeSuccess = MutableLiveData<Boolean>()
    /**
     * Boolean which indicate if the client has successfully deleted his account or not.
     * It is the LiveData which the ViewModel uses to observe the modifications.
     */
    val deleteSuccess = MutableLiveData<Boolean>()
    /**
     * Response of the avatar change, holding the requested avatar id.
     * It is the LiveData which the ViewModel uses to observe the modifications.
     */
    var avatarChangeSuccess = MutableLiveData<ResponseInt>()

    /**
     * Set the firstname value using the ProfileRepository.
     *
     * @param firstname Value of the firstname.
     *
     * @see ProfileRepository.putAccount
     */
    fun setFirstname(firstname: String) {
        mRepository.putAccount(firstname)
            .doCustomSubscribe()
            .doOnSuccess {
                // Posted before the error check, so observers receive the requested first name
                // even when the request failed.
                firstnameChangeResponse.postValue(firstname)

                // Success means only that the response has no error; meta is not inspected.
                var success = it.error == null
                // Every outcome is posted, so a repeated identical result still notifies observers.
                firstnameChangeSuccess.postValue(success)
            }
            .subscribe()
    }

    /**
     * Handle the change password action using the repository
     *
     * @param oldPassword Password of the user
     * @param newPassword New password of the user
     * @param accessToken Access token to pass
     */
    fun editPassword(oldPassword: String?, newPassword: String, accessToken: String?) {
        subscribe(mRepository.editPassword(oldPassword, newPassword, accessToken), SubscribeType.PASSWORD_TYPE)
    }

    /**
     * Handle the change email action using the repository
     *
     * @param newEmail New email to use
     * @param password Password of the user
     * @param accessToken Access token to pass
     */
    fun editEmail(newEmail: String, password: String?, accessToken: String?) {
        subscribe(mRepository.editEmail(newEmail, password, accessToken), SubscribeType.EMAIL_TYPE)
    }

    /**
     * Handle the delete user action using the repository
     */
    fun deleteAccount() {
        subscribe(mRepository.deleteAccount(), SubscribeType.DELETE_TYPE)
    }

    /**
     * Handle the avatar changed action using the repository
     *
     * @param avatar New avatarId of the user
     */
    fun editAvatar(avatar: Int) {
        mRepository.editAvatar(avatar)
            .doCustomSubscribe()
            .doOnSuccess {
                // Carries the avatar id that was sent in the request, not one read from the
                // response; only meta and error come from the response.
                avatarChangeSuccess.postValue(ResponseInt(it.meta, it.error, avatar))
            }
            .subscribe()
    }

    /**
     * Handle subscription to given responses
     *
     * @param response Response to observe
     * @param type Action type to handle
     */
    private fun subscribe(response: Single<ResponseEmpty>, type: SubscribeType) {
        response.doCustomSubscribe()
            .doOnSuccess {
                // Publish the result on the LiveData matching the action type
                val success = it.error == null
                // Each action type publishes to exactly one LiveData, so one outcome never reaches
                // another action's observers.
                when (type) {
                    SubscribeType.EMAIL_TYPE -> emailChangeSuccess.postValue(success)
                    SubscribeType.PASSWORD_TYPE -> passwordChangeSuccess.postValue(success)
                    SubscribeType.DELETE_TYPE -> deleteSuccess.postValue(success)
                }
            }
            .subscribe()
    }

    /**
     * firstnameChangeSuccess and avatarChangeSuccess are replaced by new empty instances, so
     * observers of the old instances hear nothing more and must observe again. The other three
     * keep their instances and emit false to current observers through setValue, which requires
     * the main thread.
     */
    override fun reset() {
        super.reset()
        // Boolean which indicate if the client has successfully changed his first name or not.
        firstnameChangeSuccess = MutableLiveData()
        // Boolean which indicate if the client has successfully changed his email or not.
        emailChangeSuccess.value = false
        // Boolean which indicate if the client has successfully changed his password or not.
        passwordChangeSuccess.value = false
        // Boolean which indicate if the client has successfully deleted his account or not.
        deleteSuccess.value = false
        // Response of the avatar change
        avatarChangeSuccess = MutableLiveData()
    }
}
