/*
 * Exposes three bank bonus repository calls to the UI as LiveData. Each method runs the repository
 * source on the single-thread scheduler and observes on the main thread. It replaces errors with
 * an ErrorToResponse fallback, reports lifecycle events to the ApplicationViewModel hooks, then
 * converts to a Flowable for LiveDataReactiveStreams and maps each response to its data.
 */
package com.lanvavel.moonlight.models.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.Transformations
import com.lanvavel.moonlight.models.entities.NeilReleaseLevelsModel
import com.lanvavel.moonlight.models.entities.NeilReleasePendingModel
import com.lanvavel.moonlight.models.entities.Player
import com.lanvavel.moonlight.models.entities.Response
import com.lanvavel.moonlight.models.repositories.NeilReleaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Each method call builds a new chain and a new LiveData.
 */
class NeilReleaseViewModel(private val mRepository: NeilReleaseRepository) : ApplicationViewModel() {

	/**
	 * Because onErrorReturn comes before the doOn hooks, a failed request reaches them as a
	 * success carrying the fallback response. The two doOnSuccess hooks then run in order on the
	 * main thread.
	 */
	fun getAvailableBankBonusLevels(): LiveData<NeilReleaseLevelsModel> = Transformations.map(LiveDataReactiveStreams.fromPublisher(
		mRepository.availableBankBonusLevels
		.subscribeOn(Schedulers.single())
		.observeOn(AndroidSchedulers.mainThread())
		.onErrorReturn(ErrorToResponse<Response<NeilReleaseLevelsModel>, Throwable>(this))
		.doOnSubscribe(Consumer { disposable -> doCustomSubscribeOnSubscribe(disposable) })
		.doOnError(Consumer { throwable -> doCustomSubscribeOnError(throwable) })
		.doOnSuccess(Consumer { neilReleaseLevelsModelResponse -> doCustomSubscribeOnSuccess(neilReleaseLevelsModelResponse) })
		.doOnSuccess(Consumer { neilReleaseLevelsModelResponse -> doCustomSubscribeOnSuccessLast(neilReleaseLevelsModelResponse) })
		.toFlowable()
	)) { response -> response.data }

	/**
	 * Follows the same pipeline as above. Observers receive response.data, which can be null after
	 * an error.
	 */
	fun getPendingBankBonuses(): LiveData<NeilReleasePendingModel> = Transformations.map(LiveDataReactiveStreams.fromPublisher(
		mRepository.pendingBankBonuses
			.subscribeOn(Schedulers.single())
			.observeOn(AndroidSchedulers.mainThread())
			.onErrorReturn(ErrorToResponse<Response<NeilReleasePendingModel>, Throwable>(this))
			.doOnSubscribe(Consumer { disposable -> doCustomSubscribeOnSubscribe(disposable) })
			.doOnError(Consumer { throwable -> doCustomSubscribeOnError(throwable) })
			.doOnSuccess(Consumer { neilReleasePendingModelResponse -> doCustomSubscribeOnSuccess(neilReleasePendingModelResponse) })
			.doOnSuccess(Consumer { neilReleasePendingModelResponse -> doCustomSubscribeOnSuccessLast(neilReleasePendingModelResponse) })
			.toFlowable()
	)) { response -> response.data }

	/**
	 * The repository is called with these arguments as soon as this method runs. The result is
	 * only subscribed to once the returned LiveData gains an active observer.
	 */
	fun creditBonus(transactionId: Int, targetStorylineSlug: String): LiveData<Player> = Transformations.map(LiveDataReactiveStreams.fromPublisher(
		mRepository.creditBonus(transactionId, targetStorylineSlug)
			.subscribeOn(Schedulers.single())
			.observeOn(AndroidSchedulers.mainThread())
			.onErrorReturn(ErrorToResponse<Response<Player>, Throwable>(this))
			.doOnSubscribe(Consumer { disposable -> doCustomSubscribeOnSubscribe(disposable) })
			.doOnError(Consumer { throwable -> doCustomSubscribeOnError(throwable) })
			.doOnSuccess(Consumer { playerResponse -> doCustomSubscribeOnSuccess(playerResponse) })
			.doOnSuccess(Consumer { playerResponse -> doCustomSubscribeOnSuccessLast(playerResponse) })
			.toFlowable()
	)) { response -> response.data }

}
