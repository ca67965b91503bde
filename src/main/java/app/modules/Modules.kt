package app.modules

import com.privora.di.androidModule3
import com.privora.di.domainModule1
import com.privora.di.domainModule2
import com.privora.di.domainModule4
import com.privora.di.domainModule5
import com.privora.di.getDeviceUidDefinition
import org.koin.core.qualifier.named
import org.koin.dsl.module

/*
 * The modules the application loads by purpose; the other com.privora.di pieces are loaded beside
 * them.
 */

val categoryModule = domainModule5

val storyModule = domainModule1

val answerModule = domainModule2

val purchaseModule = domainModule4

val audioModule = androidModule3

val preferencesModule = module {
    single(named("device_uid"), definition = getDeviceUidDefinition)
}
