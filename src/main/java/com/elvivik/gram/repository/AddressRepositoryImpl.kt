/*
 * Wraps the address API calls in Rx Singles and turns each Retrofit response into a Result
 * carrying either address data or an AddressException. Profile addresses go through the shared
 * GamResponseHandler. Both address checks share mapVerifyAddressResponse, which reads conflict and
 * bad-request bodies itself with the injected Gson and hands other failures to the handler's error
 * parsing.
 */
package com.elvivik.gram.repository

import com.google.gson.Gson
import com.elvivik.gram.api.gam.AddressApi
import com.elvivik.gram.api.gam.request.AddressRequest
import com.elvivik.gram.api.gam.response.ProfileAddress
import com.elvivik.gram.api.gam.response.VerifyAddressResponse
import com.elvivik.gram.error.gam.AddressException
import com.elvivik.gram.model.gam.AddressVerification
import com.elvivik.gram.result.GamResponseHandler
import com.elvivik.gram.result.Result
import com.elvivik.gram.service.AddressRepository

import io.reactivex.Single

import java.net.HttpURLConnection

import retrofit2.Response

class AddressRepositoryImpl(private val gson: Gson, private val addressApi: AddressApi) : AddressRepository {

  private val responseMapper = GamResponseHandler()

  override fun getProfileAddresses(): Single<Result<List<ProfileAddress>, AddressException>> {
    // The handler gets two lambdas: one builds an AddressException from the destructured code and
    // message on error, and the other flattens each wrapper in the body to its inner address on
    // success.
    return addressApi.addresses()
        .map { response ->
          responseMapper.parseResponse(
              response,
              { (code, message) -> AddressException(code, message) },
              { it.addresses.map { wrapper -> wrapper.address } }
          )
        }
  }

  override fun verifyAddress(address: AddressRequest): Single<Result<AddressVerification, AddressException>> {
    // verifyAddress posts through saveAddress and validateAddress posts through verifyAddress, yet
    // both read the reply the same way.
    return addressApi.saveAddress(address)
        .map { mapVerifyAddressResponse(it) }
  }

  override fun validateAddress(address: AddressRequest): Single<Result<AddressVerification, AddressException>> {
    return addressApi.verifyAddress(address)
        .map { mapVerifyAddressResponse(it) }
  }

  fun mapVerifyAddressResponse(response: Response<VerifyAddressResponse>): Result<AddressVerification, AddressException> {
    return when {
      // Conflict and bad request responses carry address suggestions in the error body
      response.code() == HttpURLConnection.HTTP_CONFLICT || response.code() == HttpURLConnection.HTTP_BAD_REQUEST -> {
        // The error body is read once as a string and must be present, or the !! throws and the
        // Single errors; a null suggestions list becomes an empty one.
        val parsedResponse = gson.fromJson(response.errorBody()!!.string(), VerifyAddressResponse::class.java)
        val suggestions = parsedResponse.suggestions?.map { it.address } ?: emptyList()
        Result.success(AddressVerification.Suggestions(suggestions))
      }
      // A 204 is successful but skips this branch and reaches the error mapper, and any other 2xx
      // needs a body with a non-null address.
      response.isSuccessful && response.code() != HttpURLConnection.HTTP_NO_CONTENT -> Result.success(AddressVerification.Verified(response.body()!!.address!!))
      else -> responseMapper.parseErrorResponse(response, { (code, message) -> AddressException(code, message) })
    }
  }
}
