/*
 * Fetches type-ahead suggestions for a query and reduces them to their labels, turning every
 * failure into an empty list. The Retrofit Result wrapper carries network errors as values, which
 * TypeAheadSuggestionMapper handles. Errors raised in the stream itself, including any thrown
 * while mapping, are caught by onErrorReturn.
 */
package com.elvivik.gram.repository

import com.elvivik.gram.api.typehead.TypeAheadApi
import com.elvivik.gram.api.typehead.response.TypeAheadSuggestion
import com.elvivik.gram.service.GramSession
import io.reactivex.functions.Function
import retrofit2.adapter.rxjava2.Result

class TypeAheadRepository(private val typeAheadApi: TypeAheadApi) : GramSession {

    override fun searchSuggestions(query: String) =
        typeAheadApi
            .search(query.toLowerCase())
            .map(TypeAheadSuggestionMapper)
            .onErrorReturn(ErrorToEmptyListMapper)

    private object TypeAheadSuggestionMapper : Function<Result<List<TypeAheadSuggestion>>, List<String>> {
        override fun apply(result: Result<List<TypeAheadSuggestion>>) = toSuggestionLabels(result)

        fun toSuggestionLabels(result: Result<List<TypeAheadSuggestion>>): List<String> {
            return if (result.isError) {
                emptyList()
            } else {
                result.response()!!.body()!!.map { it.label }
            }
        }
    }

    private object ErrorToEmptyListMapper : Function<Throwable, List<String>> {
        override fun apply(it: Throwable) = emptyOnError(it)

        fun emptyOnError(it: Throwable): List<String> = emptyList()
    }
}
