/*
 * Copies a soft-bullets response into SoftBullets, turning a null title into an empty string and
 * null bullets into an empty list.
 */
package com.elvivik.gram.model.product.transformers

import com.elvivik.gram.api.redsky.response.pdp.SoftBulletsResponse
import com.elvivik.gram.model.product.SoftBullets

object SoftBulletsTransformer : Transformer<SoftBulletsResponse, SoftBullets> {

    override fun transform(from: SoftBulletsResponse): SoftBullets {
        return SoftBullets(
                title = from.title.orEmpty(),
                bullets = from.bullets ?: listOf()
        )
    }
}
