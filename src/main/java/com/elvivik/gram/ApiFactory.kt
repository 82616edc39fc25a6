/*
 * Builds one Retrofit client per backend from an ApiConfig and hands out repository objects wired
 * to those clients. The init block creates every service interface eagerly. One Gson instance is
 * shared across all converters and the repositories that take it, so the factory is ready as soon
 * as it is constructed. Each repository method makes a fresh repository on every call, so callers
 * that want a single instance must keep it themselves. The analytics handler from the config is
 * only passed to the RedSky-backed product repository.
 */
package com.elvivik.gram

import com.google.gson.Gson
import com.elvivik.giftregistry.event.EventHandler
import com.elvivik.gram.api.coupons.RegistryCouponsApi
import com.elvivik.gram.api.egifter.EGifterGroupGiftsApi
import com.elvivik.gram.api.externalitems.ExternalItemsApi
import com.elvivik.gram.api.gam.AddressApi
import com.elvivik.gram.api.gam.GamApi
import com.elvivik.gram.api.grws.GrwsAccessTokenApi
import com.elvivik.gram.api.grws.GrwsApi
import com.elvivik.gram.api.homefeed.RegistryFeedService
import com.elvivik.gram.api.pinterest.PinterestSearchService
import com.elvivik.gram.api.redoak.ContentPageService
import com.elvivik.gram.api.redsky.RedSkyApi
import com.elvivik.gram.api.reviews.ReviewsApi
import com.elvivik.gram.api.rules.RulesApi
import com.elvivik.gram.api.scene7.Scene7Api
import com.elvivik.gram.api.typehead.TypeAheadApi
import com.elvivik.gram.service.GramSession
import com.elvivik.gram.service.GrwsRepository
import com.elvivik.gram.service.AddressRepository
import com.elvivik.gram.service.RedOakRepository
import com.elvivik.gram.service.RedSkyRepository
import com.elvivik.gram.service.ReviewsRepository
import com.elvivik.gram.service.ProductRepository
import com.elvivik.gram.service.ExternalItemsManager
import com.elvivik.gram.service.CouponRepository
import com.elvivik.gram.service.ImageUploadRepository
import com.elvivik.gram.service.GuestFeedbackManager
import com.elvivik.gram.service.HomeFeedRepository
import com.elvivik.gram.service.GamRepository
import com.elvivik.gram.service.PinterestRepository
import com.elvivik.gram.repository.AddressRepositoryImpl
import com.elvivik.gram.repository.CouponRepository as CouponRepositoryImpl
import com.elvivik.gram.repository.ExternalItemsRepositoryImpl
import com.elvivik.gram.repository.GuestProfileRepository
import com.elvivik.gram.repository.HomeFeedRepositoryImpl
import com.elvivik.gram.repository.ImageUploader
import com.elvivik.gram.repository.PinterestVisualSearchRepository
import com.elvivik.gram.repository.RedOakRepositoryImpl
import com.elvivik.gram.repository.ProductRepository as RedSkyRepositoryImpl
import com.elvivik.gram.repository.RegistryServiceImpl
import com.elvivik.gram.repository.ReviewsRepository as ReviewsRepositoryImpl
import com.elvivik.gram.repository.RulesRepositoryImpl
import com.elvivik.gram.repository.StoreLocationRepository
import com.elvivik.gram.repository.TypeAheadRepository

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The config is read only during construction and is not kept, so later changes to it have no
 * effect on the clients built here.
 */
class ApiFactory(config: ApiConfig) {

    /**
     * A single Gson used by every Retrofit's converter and by the repositories given it, so all of
     * them serialise and parse with the same settings.
     */
    private val gson = Gson()

    private val gamApi: GamApi
    private val addressApi: AddressApi
    private val grwsApi: GrwsApi
    private val redSkyApi: RedSkyApi
    private val redOakApi: ContentPageService
    private val eGifterApi: EGifterGroupGiftsApi
    private val typeAheadApi: TypeAheadApi
    private val pinterestApi: PinterestSearchService

    private val reviewsApi: ReviewsApi
    private val rulesApi: RulesApi
    private val externalItemsApi: ExternalItemsApi
    private val registryCouponsApi: RegistryCouponsApi

    private val grwsAccessTokenApi: GrwsAccessTokenApi
    private val scene7Api: Scene7Api

    private val homeFeedApi: RegistryFeedService

    private val analyticsManager: EventHandler

    /**
     * Each Retrofit targets the base URL and OkHttp client of one ServiceEndpoint. Interfaces
     * built from the same config share its host but still get separate Retrofit instances, except
     * GamApi and AddressApi.
     */
    init {
        // GamApi and AddressApi both come from this one Retrofit, so both resolve their relative
        // paths against the gam base URL.
        val gamRetrofit = createRetrofit2(config.gamConfig)
        gamApi = gamRetrofit.create(GamApi::class.java)
        addressApi = gamRetrofit.create(AddressApi::class.java)
        grwsApi = createRetrofit2(config.grwsConfig).create(GrwsApi::class.java)
        redSkyApi = createRetrofit2(config.redSkyConfig).create(RedSkyApi::class.java)
        redOakApi = createRetrofit2(config.redOakConfig).create(ContentPageService::class.java)
        eGifterApi = createRetrofit2(config.eGifterConfig).create(EGifterGroupGiftsApi::class.java)
        typeAheadApi = createRetrofit2(config.typeAheadConfig).create(TypeAheadApi::class.java)
        pinterestApi = createRetrofit2(config.pinterestConfig).create(PinterestSearchService::class.java)
        // ReviewsApi has no endpoint of its own in ApiConfig and talks to the RedSky host and
        // client.
        reviewsApi = createRetrofit2(config.redSkyConfig).create(ReviewsApi::class.java)
        // RulesApi, ExternalItemsApi and GrwsAccessTokenApi all resolve against the grws base URL
        // and go through its OkHttp client.
        rulesApi = createRetrofit2(config.grwsConfig).create(RulesApi::class.java)
        externalItemsApi = createRetrofit2(config.grwsConfig).create(ExternalItemsApi::class.java)
        registryCouponsApi = createRetrofit2(config.couponConfig).create(RegistryCouponsApi::class.java)
        grwsAccessTokenApi = createRetrofit2(config.grwsConfig).create(GrwsAccessTokenApi::class.java)
        scene7Api = createRetrofit2(config.scene7Config).create(Scene7Api::class.java)
        homeFeedApi = createRetrofit2(config.homeFeedConfig).create(RegistryFeedService::class.java)
        analyticsManager = config.analyticsManager
    }

    // Scalars converter goes first so plain String responses are not parsed as JSON
    private fun createRetrofit2(serviceEndpoint: ServiceEndpoint): Retrofit {
        // Because the adapter is created with the io scheduler, every Single or Observable
        // returned by these interfaces subscribes on Schedulers.io() by default. Callers then only
        // choose where to observe the results.
        return Retrofit.Builder()
                .baseUrl(serviceEndpoint.baseUrl)
                .client(serviceEndpoint.client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                .build()
    }

    fun gamRepository(): GamRepository = GuestProfileRepository(gamApi)

    /**
     * Calls externalItemsRepository() to build a new external items repository on each call. Each
     * registry service therefore gets its own instance, separate from any the caller obtains
     * directly.
     */
    fun grwsRepository(): GrwsRepository = RegistryServiceImpl(gson, grwsApi, eGifterApi, externalItemsRepository())

    fun addressRepository(): AddressRepository = AddressRepositoryImpl(gson, addressApi)

    fun redSkyRepository(): RedSkyRepository = RedSkyRepositoryImpl(redSkyApi, analyticsManager)

    fun redOakRepository(): RedOakRepository = RedOakRepositoryImpl(gson, redOakApi)

    fun typeAheadRepository(): GramSession = TypeAheadRepository(typeAheadApi)

    fun pinterestRepository(): PinterestRepository = PinterestVisualSearchRepository(pinterestApi)

    fun reviewsRepository(): ReviewsRepository = ReviewsRepositoryImpl(reviewsApi)

    /**
     * Uses the same RedSkyApi instance as redSkyRepository, but without the analytics handler.
     */
    fun productRepository(): ProductRepository = StoreLocationRepository(redSkyApi)

    fun externalItemsRepository(): ExternalItemsManager = ExternalItemsRepositoryImpl(externalItemsApi)

    fun couponRepository(): CouponRepository = CouponRepositoryImpl(registryCouponsApi)

    /**
     * Image upload needs two clients: Scene7Api for the multipart upload and GrwsAccessTokenApi,
     * which goes to the grws host.
     */
    fun imageUploadRepository(): ImageUploadRepository = ImageUploader(scene7Api, grwsAccessTokenApi)

    fun rulesRepository(): GuestFeedbackManager = RulesRepositoryImpl(rulesApi)

    fun homeFeedRepository(): HomeFeedRepository = HomeFeedRepositoryImpl(gson, homeFeedApi)
}
