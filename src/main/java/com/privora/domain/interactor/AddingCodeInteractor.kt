/*
 * Maintains the list of codes saved in preferences, checking codes against the category store and
 * removing stored stories for them. Each add path asks the category store for categories of the
 * given codes and saves the codes only when a non-empty list comes back, or when forced. It then
 * removes stories for all saved codes and queries categories again with no codes passed. Every
 * preference change reads the current preferences, builds a new code list and saves a copy holding
 * it.
 */
package com.privora.domain.interactor

import app.scope.api.ReaderStore
import app.scope.api.StoryRepositoryApi
import app.answers.model.Result
import app.scope.port.StoryReader
import app.preferences.domain.CodesPreferences

class AddingCodeInteractor(
    val categoryRepository: ReaderStore,
    val storyRepository: StoryRepositoryApi,
    val preferencesRepository: CodesPreferences
) {
    var storyReader: StoryReader? = null

    // The code is stored when it yields categories or when reversed is set.
    suspend fun addNewCode(code: String, reversed: Boolean): Result<Boolean> {
        val result = categoryRepository.getCategories(codes = listOf(code))
        // A null model and an empty list both count as failure.
        val succeed = result.getModel()?.isNotEmpty() ?: false
        if (succeed || reversed) {
            addCodeWithCheckDuplicate(code)
            removePurchasedStories()
        }
        // Runs whether or not anything was saved, and its result is not used.
        categoryRepository.getCategories()
        // The flag reports only whether categories came back, so with reversed set and none found
        // the code is saved yet false is returned.
        return Result(succeed, result.error)
    }

    suspend fun addRestoredCodesFromPurchases(codes: List<String>): Result<Boolean> {
        val result = categoryRepository.getCategories(codes = codes)
        // One non-empty answer for the whole batch saves every code in it, not only those that
        // yielded categories.
        val succeed = result.getModel()?.isNotEmpty() ?: false
        if (succeed) {
            addCodesWithFilterDuplicated(codes)
            removePurchasedStories()
        }
        categoryRepository.getCategories()
        return Result(succeed, result.error)
    }

    suspend fun removePurchasedStories() {
        // Uses all saved codes, not just the newly added ones, so stories for earlier codes are
        // removed again too.
        val codes = preferencesRepository.getPreferences().data.codes
        storyRepository.removeByCodes(codes)
    }

    // Replaces any older default code with the one for the given language; true if it was added.
    suspend fun checkContainsDefaultCode(localeTag: String): Boolean {
        // Any tag other than these two, such as "de", throws.
        val defaultCode = when (localeTag) {
            "ru" -> "defaultrus"
            "en" -> "defaulteng"
            else -> throw UnsupportedOperationException()
        }
        val preferences = preferencesRepository.getPreferences().data
        if (!preferences.codes.contains(defaultCode)) {
            val mutableCodes = preferences.codes.toMutableList()
            // Each remove drops only the first occurrence of that code.
            if (mutableCodes.contains("zhopen")) mutableCodes.remove("zhopen")
            if (mutableCodes.contains("zhopa")) mutableCodes.remove("zhopa")
            if (mutableCodes.contains("defaulteng")) mutableCodes.remove("defaulteng")
            if (mutableCodes.contains("defaultrus")) mutableCodes.remove("defaultrus")
            mutableCodes.add(defaultCode)
            val updatedPreferences = preferences.copy(codes = mutableCodes)
            preferencesRepository.save(updatedPreferences)
            return true
        }
        return false
    }

    suspend fun addCodesWithFilterDuplicated(codes: List<String>) {
        val preferences = preferencesRepository.getPreferences().data
        // Filtering checks only against codes already saved, so repeats within the input stay:
        // saved [a] plus input [a, b, b] gives [a, b, b].
        val targetCodes = codes.filter { t -> !preferences.codes.contains(t) }
        val updatedCodes = preferences.codes.toMutableList().apply { addAll(targetCodes) }
        val updatedPreferences = preferences.copy(codes = updatedCodes)
        preferencesRepository.save(updatedPreferences)
    }

    suspend fun addCodeWithCheckDuplicate(code: String) {
        val preferences = preferencesRepository.getPreferences().data
        // An already saved code returns early, so nothing is saved.
        if (preferences.codes.contains(code)) return
        val updatedCodes = preferences.codes.toMutableList().apply { add(code) }
        val updatedPreferences = preferences.copy(codes = updatedCodes)
        preferencesRepository.save(updatedPreferences)
    }
}
