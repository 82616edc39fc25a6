/*
 * Builds a data-layer object by reflection from a root node plus per-event record nodes, and hands
 * it to an EventClient for sending. A RootNode set through setRootNode acts as the base. Each
 * event creates a fresh instance of the registered root class, copies the base's properties named
 * after its nested classes, then puts each record node into the property named after that node's
 * class. addEvent sends the result off the calling thread with interceptors chosen from the
 * current page state. If setRootNodeClass was never called, the data layer stays null and no event
 * is sent.
 */
package com.elvivik.firefly.sdk

import android.content.Context
import android.os.AsyncTask
import elvoro.httpclient.EventClient
import elvoro.httpclient.interceptor.Interceptor
import elvoro.httpclient.logging.Logger
import elvoro.httpclient.queue.BatchingEventQueue
import elvoro.httpclient.queue.persistence.FireflyDatabase
import elvoro.schematize.api.RecordNode
import elvoro.schematize.api.RootNode
import com.elvivik.firefly.sdk.analytics.GuestEventTypeEnricher
import com.elvivik.firefly.sdk.analytics.MarketingEnricher
import com.elvivik.firefly.sdk.analytics.PageStateEnricher
import com.elvivik.firefly.sdk.dsl.EventKind
import com.elvivik.firefly.sdk.dsl.PageType
import com.elvivik.firefly.sdk.service.EventBatchingBroadcastReceiver
import com.elvivik.firefly.sdk.utility.ConfigLoader
import com.elvivik.firefly.sdk.utility.StoreProvider
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.jvmErasure

/**
 * The interceptor passed here is forwarded to the EventClient; the batch limits and database are
 * used only when all four are non-null.
 */
class EventManager (schemaId: String, apiKey: String, contentType: String, interceptor: Interceptor, minBatchSize: Int?, maxBatchSize: Int?, maxEventsToStore: Int?, url: String, private val database: FireflyDatabase?, private val context: Context) {

    private val queryStringKey: String = "queryString"
    private val referrerDomainKey: String = "referrerDomain"
    private var rootNodeClass: KClass<*>? = null
    private var rootNode: Any? = null
    var state: PageType = PageType.DefaultPage()
        private set
    private var session: StoreProvider? = null

    /**
     * Created on first use. The batching constructor needs every batch limit and the database; if
     * any is null, for example a config without minBatchSize, the client is built without batching
     * arguments.
     */
    val avroEventManager: EventClient by lazy {
        if( minBatchSize != null && maxBatchSize != null && maxEventsToStore != null && database != null){
            EventClient(schemaId, contentType, mapOf("x-api-key" to apiKey), url, interceptor, database, minBatchSize, maxBatchSize, maxEventsToStore)
        }else{
            EventClient(schemaId, contentType, mapOf("x-api-key" to apiKey), url, interceptor)
        }
    }
    private val fireflySettings: ConfigLoader by lazy {
        ConfigLoader
    }

    @Synchronized
    fun clearRootNode() {
        this.rootNode = null
    }

    /**
     * Replaces the base node and resets the page state to DefaultPage, so a ProtectedPage enricher
     * tied to the previous root no longer applies to later events.
     */
    @Synchronized
    fun setRootNode(rootNode: RootNode) {
        clearRootNode()
        this.rootNode = rootNode
        this.state = PageType.DefaultPage()
    }

    fun setRootNodeClass(rootNodeClass: KClass<*>) {
        this.rootNodeClass = rootNodeClass
    }

    /**
     * Creates a base instance from the root class when no root node was set, then returns a merged
     * data layer that, when non-null, is a new object and not the stored root node.
     */
    @Synchronized
    fun getDataLayer(vararg recordNodes: RecordNode): Any? {
        if (rootNode == null) {
            rootNode = this.rootNodeClass?.createInstance()
        }
        return appendNodes(buildDataLayer(),  *recordNodes)
    }

    @Synchronized
    fun buildDataLayer(): Any? {
        var dataLayer: Any? = null
        val kDataLayerClass = this.rootNodeClass
        if (kDataLayerClass != null) {
            dataLayer = kDataLayerClass.createInstance()
            val baseDataLayer = rootNode
            if (baseDataLayer != null) {
                // Only properties matching a nested class of the base's class are copied: a nested
                // class PageInfo maps to property pageInfo, which is set only if the new instance
                // declares it as var.
                for (nested in baseDataLayer::class.nestedClasses) {
                    val propertyName = nested.simpleName?.decapitalize()
                    val dynamicDataLayerProperty = dataLayer::class.memberProperties.find { it.name == propertyName }
                    val baseDataLayerProperty = baseDataLayer.javaClass.kotlin.memberProperties.find { it.name == propertyName }
                    if (dynamicDataLayerProperty is KMutableProperty<*>) {
                        dynamicDataLayerProperty.setter.call(dataLayer, baseDataLayerProperty?.get(baseDataLayer))
                    }
                }
            }
        }
        return dataLayer
    }

    @Synchronized
    fun appendNodes(dataLayer: Any?, vararg recordNodes: RecordNode): Any? {
        dataLayer?. let {
            for (node in recordNodes) {
                // The target property is the node's class name with a lowercase first letter, so a
                // CartItem node goes to cartItem.
                val propertyName = node::class.simpleName?.decapitalize()
                val dynamicDataLayerProperty = it::class.memberProperties.find { it.name == propertyName }
                if (dynamicDataLayerProperty is KMutableProperty<*>) {
                    // Collection properties accumulate nodes: the current value is cast to
                    // ArrayList and the node appended, or a one-element list is set when it is
                    // empty. Other mutable properties are overwritten, so the last of several
                    // same-class nodes wins.
                    when (dynamicDataLayerProperty.returnType.jvmErasure.isSubclassOf(Collection::class)) {
                        true -> {
                            val list = dynamicDataLayerProperty.getter.call(it) as ArrayList<RecordNode>
                            if(list.size > 0) {
                                list.add(node)
                                dynamicDataLayerProperty.setter.call(it, list)
                            } else {
                                dynamicDataLayerProperty.setter.call(it, arrayListOf(node))
                            }
                        }
                        false -> dynamicDataLayerProperty.setter.call(it, node)
                    }
                } else if (dynamicDataLayerProperty is KProperty<*>) {
                    Logger.logMessage("Data Layer cannot add ${dynamicDataLayerProperty.name} as it is flagged to be immutable")
                } else {
                    Logger.logMessage("Data Layer $propertyName property does not exist in the base")
                }
            }
        }
        return dataLayer
    }

    @Synchronized
    fun getInterceptors(eventType: EventKind, withTargetStoreConfigDetails: Boolean): Array<Interceptor> {
        var interceptors: ArrayList<Interceptor> = arrayListOf()
        // Order of the chain: page-state enricher only on a ProtectedPage with a non-null page,
        // then the marketing enricher only when requested and a session store exists, then the
        // event-type enricher, which is always added last.
        when (state) {
            is PageType.ProtectedPage -> {
                state.page?.let { interceptors.add(PageStateEnricher(it)) }
            }
            else -> {
                // do nothing
            }
        }
        if (withTargetStoreConfigDetails) {
            session?.let{ interceptors.add(MarketingEnricher(it, withTargetStoreConfigDetails)) }
        }
        interceptors.add(GuestEventTypeEnricher(eventType))
        return interceptors.toTypedArray()
    }


    @Synchronized
    fun addEvent(eventType: EventKind, vararg recordNodes: RecordNode) {
        // The data layer is built under the manager's lock before the thread switch, so a later
        // setRootNode does not change what this event carries.
        val dataLayer = getDataLayer(*recordNodes)
        // Runs on AsyncTask's shared executor. getInterceptors is called here and takes the
        // manager's lock again, so it reads the page state at send time, not at call time. This
        // path always passes false, so no marketing enricher is added.
        AsyncTask.execute(Runnable {
            if (dataLayer is RootNode){
                avroEventManager.send(dataLayer, *getInterceptors(eventType,false))
            }else{
                Logger.logMessage("Could not add event as Data Layer is invalid, please check your initializing class, or that valid Nodes have been appended")
            }
            // The batching intent is triggered even when the data layer was invalid; if
            // createPendingIntent returns null, nothing is sent.
            val queue = avroEventManager.eventQueue
            if (queue is BatchingEventQueue) {
                EventBatchingBroadcastReceiver.createPendingIntent(context,avroEventManager,false)?.send()
            }
        })
    }


}
