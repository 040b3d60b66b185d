package kehuduo.stubserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Test side only: the user with this phone becomes a VIP of the type (a csdCode in data/csd.json), as a paid VIP order would make it. */
fun StubServer.makeVip(phone: String, vipType: String) = synchronized(api) {
    val item = Data.find(Data.list(api.o("csd")["vipType"]), "csdCode", vipType)
    val t = LocalDateTime.now()
    val f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    Data.find(api.t("users"), "phone", phone).putAll(mapOf("vipType" to vipType, "vipTypeName" to Data.s(item, "csdName"),
        "vipMinTime" to t.format(f), "vipMaxTime" to t.plusDays(Data.n(item, "days", 30)).format(f)))
}
