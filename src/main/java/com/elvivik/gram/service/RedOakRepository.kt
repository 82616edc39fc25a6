/*
 * Contract for the CategoryNode list of a registry type, implemented by RedOakRepositoryImpl over
 * the content page service.
 */
package com.elvivik.gram.service

import com.elvivik.gram.error.redoak.RedOakException
import com.elvivik.gram.model.browse.CategoryNode
import com.elvivik.gram.result.Result
import io.reactivex.Single

interface RedOakRepository {

    fun getCategories(registryType: String): Single<Result<List<CategoryNode>, RedOakException>>
}
