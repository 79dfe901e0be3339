// Device stand-in for tests: a label printer on 127.0.0.1 (and behind Robolectric's Bluetooth shadows) that answers the app's query frames and records its jobs.
package com.torvevel.host.printer

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothSocket
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothSocket
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.EOFException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * A printer's side of the link: custom frames `1B FF FE | kind | id | len | data | 1B FE FF` are
 * answered or applied, a job runs from the frame that sets a temporary command set to the frame
 * that ends it, and TSPL lines or ESC/POS commands in between are parsed into printed labels whose
 * images are rebuilt from the bitmap data. Bytes outside a job that are no frame are firmware data.
 *
 * The CHIP_TYPE reply is built from [moduleCode], [modelCode] and [densityCode]; the defaults
 * describe a TSPL model (code 0x0B) at 203 dpi.
 */
class FakeLabelPrinter(
    port: Int = 9100,
    val moduleCode: Int = 3,
    val modelCode: Int = 0x0B,
    val densityCode: Int = 1,
    @Volatile var version: String = "V1.0.0.0-2025-01-01",
    /** The model text the USB-info reply carries. */
    @Volatile var usbModel: String = "TD301",
) : Closeable {

    @Volatile var batteryLevel = 80
    /** STATE reply: bit k is the k-th printer state (0 printing, 1 paper out, ...). */
    @Volatile var stateBits = 0
    /** Grows by the height of each label printed. */
    @Volatile var mileageMm = 0L
    @Volatile var templateId = 0
    @Volatile var templateLanguage = 0

    // Wi-Fi settings, as the app sets them; 1 = STA, 2 = AP
    @Volatile var wifiMode = 2
    @Volatile var dhcpOn = false
    @Volatile private var staticAddresses = ByteArray(16)
    @Volatile var ssid: String? = null
    @Volatile var wifiPassword: String? = null

    val jobs = CopyOnWriteArrayList<PrintJob>()
    /** Operate commands received: SELF_CHECK, RESET, GAP_LEARN, MARK_LEARN, PAPER_OUT_LEARN. */
    val operations = CopyOnWriteArrayList<String>()
    /** Anything the printer could not parse. */
    val errors = CopyOnWriteArrayList<String>()
    private val firmware = ByteArrayOutputStream()
    private val openLinks = AtomicInteger()
    private val sockets = CopyOnWriteArrayList<Socket>()

    private val server = ServerSocket(port, 50, InetAddress.getByName(LOOPBACK))

    /** The TCP port it listens on (the one asked for, or a free one for 0). */
    val port: Int get() = server.localPort

    /** Dots per millimetre at this printer's density: 8 at 203 dpi. */
    val dotsPerMm: Float get() = if (densityCode == 2) 300 / 25.4f else 8f

    init {
        thread(isDaemon = true, name = "FakeLabelPrinter-accept") {
            while (!server.isClosed) {
                val socket = try {
                    server.accept()
                } catch (e: Exception) {
                    break
                }
                sockets += socket
                serve(socket.getInputStream()) { socket.getOutputStream().apply { write(it); flush() } }
            }
        }
    }

    /** Serves the classic (SPP) link the app opens to [device]; the test config needs [ShadowRfcommBluetoothDevice]. */
    fun serveSpp(device: BluetoothDevice) {
        Shadow.extract<ShadowRfcommBluetoothDevice>(device).setSocketListener { socket: BluetoothSocket ->
            val shadow = Shadow.extract<ShadowBluetoothSocket>(socket)
            serve(shadow.outputStreamSink) { shadow.inputStreamFeeder.apply { write(it); flush() } }
        }
    }

    /**
     * Serves BLE links to [device]: a service with a write characteristic ff13 and a notify
     * characteristic ff14, a connection reported soon after connectGatt, replies as notifications.
     */
    fun serveBle(device: BluetoothDevice) {
        Shadow.extract<ShadowBluetoothDevice>(device).setGattConnectionInterceptor { gatt -> attachGatt(gatt) }
    }

    val isLinkOpen: Boolean get() = openLinks.get() > 0

    fun firmwareData(): ByteArray = synchronized(firmware) { firmware.toByteArray() }

    override fun close() {
        server.close()
        sockets.forEach { runCatching { it.close() } }
    }

    private fun attachGatt(gatt: BluetoothGatt) {
        val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val service = BluetoothGattService(uuid("ff12"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val write = BluetoothGattCharacteristic(
            uuid("ff13"),
            BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
            BluetoothGattCharacteristic.PERMISSION_WRITE
        )
        val notify = BluetoothGattCharacteristic(
            uuid("ff14"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ
        )
        notify.addDescriptor(BluetoothGattDescriptor(uuid("2902"), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadowGatt.addDiscoverableService(service)
        shadowGatt.allowCharacteristicNotification(notify)

        val app = shadowGatt.gattCallback
        val incoming = QueueInputStream()
        // A radio answers writes later, not inside writeCharacteristic, so the answers go through one thread.
        val radio = Executors.newSingleThreadExecutor { Thread(it, "FakeLabelPrinter-radio").apply { isDaemon = true } }
        serve(incoming) { bytes ->
            notify.value = bytes
            app.onCharacteristicChanged(gatt, notify, bytes)
        }
        shadowGatt.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) incoming.end()
                app.onConnectionStateChange(g, status, newState)
            }

            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(g, d, status)

            override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) = app.onMtuChanged(g, mtu, status)

            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
                app.onCharacteristicRead(g, c, status)

            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                incoming.offer(c.value.copyOf())
                radio.execute { app.onCharacteristicWrite(g, c, status) }
            }
        })
        radio.execute {
            Thread.sleep(50)
            shadowGatt.notifyConnection(gatt.device.address)
        }
    }

    private fun serve(input: InputStream, reply: (ByteArray) -> Unit) {
        openLinks.incrementAndGet()
        thread(isDaemon = true, name = "FakeLabelPrinter-link") {
            try {
                Link(Reader(input), reply).run()
            } catch (e: EOFException) {
                // the app closed the link
            } catch (e: Exception) {
                if (!server.isClosed) errors += "link: $e"
            } finally {
                openLinks.decrementAndGet()
            }
        }
    }

    /** One link's parser: the bytes of the app, in order. */
    private inner class Link(private val r: Reader, private val reply: (ByteArray) -> Unit) {
        private var job: JobBuilder? = null

        fun run() {
            while (true) {
                val b = r.read()
                if (b == 0x1B) {
                    val b1 = r.read()
                    if (b1 == 0xFF) {
                        val b2 = r.read()
                        if (b2 == 0xFE) {
                            frame()
                            continue
                        }
                        r.unread(b1, b2)
                    } else {
                        r.unread(b1)
                    }
                }
                val current = job
                when {
                    current == null -> synchronized(firmware) { firmware.write(b) }
                    current.commandSet == TSPL -> tspl(current, b)
                    current.commandSet == ESC_POS -> escPos(current, b)
                    else -> errors += "byte ${hex(b)} in a job of command set ${current.commandSet}"
                }
            }
        }

        private fun frame() {
            val kind = r.read()
            val id = r.read()
            val data = r.bytes(r.read())
            if (!r.bytes(3).contentEquals(TAIL)) errors += "frame ${hex(kind)} ${hex(id)} without tail"
            when (kind) {
                0 -> operate(id)
                1 -> set(id, data)
                2 -> query(id, data)
                else -> errors += "frame kind ${hex(kind)}"
            }
        }

        private fun operate(id: Int) {
            when (id) {
                0x03 -> send(0, id, byteArrayOf(stateBits.toByte(), (stateBits shr 8).toByte()))
                0x04 -> send(0, id, version.toByteArray(Charsets.ISO_8859_1))
                0x00 -> operations += "SELF_CHECK"
                0x05 -> operations += "RESET"
                0x07 -> operations += "GAP_LEARN"
                0x08 -> operations += "MARK_LEARN"
                0x0D -> operations += "PAPER_OUT_LEARN"
                else -> errors += "operate ${hex(id)}"
            }
        }

        private fun set(id: Int, data: ByteArray) {
            val u = data.map { it.toInt() and 0xFF }
            val current = job
            when (id) {
                0x45 -> if (u[0] == 0xFF) endJob() else job = JobBuilder(u[0])
                0x49 -> when (u[0]) {
                    0x00 -> templateId = u[1] or (u[2] shl 8)
                    0x05 -> templateLanguage = u[1] or (u[2] shl 8) or (u[3] shl 16) or (u[4] shl 24)
                    else -> errors += "template setting ${hex(u[0])}"
                }
                0x28 -> {
                    dhcpOn = u[0] == 1
                    staticAddresses = data.copyOfRange(1, 17)
                }
                0x30 -> wifiMode = u[0]
                0x26 -> {
                    val text = String(data, Charsets.UTF_8).split('\u0000')
                    ssid = text[0]
                    wifiPassword = text.getOrNull(1)
                }
                else -> if (current == null) errors += "setting ${hex(id)} outside a job" else when (id) {
                    0x16 -> current.paperType = u[0]
                    0x00 -> current.speed = u[0].toFloat()
                    0x13 -> current.density = data[0].toInt()
                    0x48 -> current.cutter = u[0] == 1
                    0x18 -> current.labelDots = Pair(u[2] or (u[3] shl 8), u[0] or (u[1] shl 8))
                    else -> errors += "setting ${hex(id)}"
                }
            }
        }

        private fun query(id: Int, data: ByteArray) {
            when (id) {
                0x11 -> send(2, id, ByteArray(4) { (mileageMm shr (8 * it)).toByte() })
                0x47 -> send(2, id, byteArrayOf(moduleCode.toByte(), modelCode.toByte(), densityCode.toByte()))
                0x3D -> send(2, id, byteArrayOf(batteryLevel.toByte()))
                0x49 -> if (data[0].toInt() == 0) {
                    send(2, id, byteArrayOf(templateId.toByte(), (templateId shr 8).toByte()))
                } else {
                    send(2, id, ByteArray(4) { (templateLanguage shr (8 * it)).toByte() })
                }
                // four bytes of header, then zero-ended texts, then one closing byte
                0x0C -> send(2, id, ByteArray(4) + "TPL\u0000$usbModel\u0000".toByteArray(Charsets.ISO_8859_1) + 0x0A)
                0x28 -> send(2, id, byteArrayOf(if (dhcpOn) 1 else 0) + wifiAddresses())
                0x30 -> send(2, id, byteArrayOf(wifiMode.toByte()))
                else -> errors += "query ${hex(id)}"
            }
        }

        /**
         * ip, mask, gateway, dns. With DHCP on, a printer that has joined a network leases an
         * address on it; this one's network is the loopback, where the app reaches it.
         */
        private fun wifiAddresses(): ByteArray = when {
            !dhcpOn -> staticAddresses
            wifiMode == 1 && ssid != null ->
                byteArrayOf(127, 0, 0, 1, 255.toByte(), 0, 0, 0, 127, 0, 0, 1, 127, 0, 0, 1)
            else -> ByteArray(16)
        }

        private fun send(kind: Int, id: Int, data: ByteArray) =
            reply(HEAD + byteArrayOf(kind.toByte(), id.toByte(), data.size.toByte()) + data + TAIL)

        private fun endJob() {
            val done = job ?: return run { errors += "job end without a start" }
            job = null
            jobs += done.build()
        }

        private fun tspl(current: JobBuilder, first: Int) {
            val keyword = StringBuilder().append(first.toChar())
            while (true) {
                val c = r.read()
                if (c == ' '.code || c == '\r'.code) {
                    r.unread(c)
                    break
                }
                keyword.append(c.toChar())
            }
            if (keyword.toString() == "BITMAP" || keyword.toString() == "BITMAPTPL") {
                tsplBitmap(current, keyword.toString())
                return
            }
            val line = StringBuilder(keyword)
            while (true) {
                val c = r.read()
                if (c == '\r'.code && r.read() == '\n'.code) break
                line.append(c.toChar())
            }
            current.commands += line.toString()
            val args = line.toString().substringAfter(' ', "").split(',').map { it.trim().removeSuffix("mm").trim() }
            when (keyword.toString()) {
                "DENSITY" -> current.density = args[0].toInt()
                "SPEED" -> current.speed = args[0].toFloat()
                "DIRECTION" -> current.direction = args[0].toInt()
                "GAP" -> current.gapMm = args[0].toFloat()
                "BLINE" -> current.blineMm = args[0].toFloat()
                "REFERENCE" -> Unit
                "SHIFT" -> current.shift = Pair(args[0].toInt(), args[1].toInt())
                "CLS" -> current.page.clear()
                "SIZE" -> current.sizeMm = Pair(args[0].toFloat(), args[1].toFloat())
                "PRINT" -> current.printPage(args.getOrNull(1)?.toInt() ?: 1)
                else -> errors += "TSPL command $line"
            }
        }

        private fun tsplBitmap(current: JobBuilder, keyword: String) {
            val header = StringBuilder()
            var commas = 0
            while (commas < 5) {
                val c = r.read()
                if (c == ','.code) commas++
                header.append(c.toChar())
            }
            val (x, y, widthBytes, height, mode) = header.trim().split(',').take(5).map { it.trim().toInt() }
            val data = if (keyword == "BITMAPTPL") r.pcx(widthBytes * height) else r.bytes(widthBytes * height)
            if (r.read() != '\r'.code || r.read() != '\n'.code) errors += "$keyword without CR LF after its data"
            current.commands += "$keyword ${header.trim().removeSuffix(",")}"
            // TSPL: a 0 bit is a dot
            current.page += Placed(x, y, raster(widthBytes, height, data, blackBit = 0), mode)
        }

        private fun escPos(current: JobBuilder, first: Int) {
            when (first) {
                0x1D -> when (val command = r.read()) {
                    0x76 -> {
                        val pcx = r.read() == 0x31
                        r.read()
                        val widthBytes = r.read() or (r.read() shl 8)
                        val height = r.read() or (r.read() shl 8)
                        val data = if (pcx) r.pcx(widthBytes * height) else r.bytes(widthBytes * height)
                        current.commands += "GS v ${if (pcx) 1 else 0} $widthBytes,$height"
                        current.page.clear()
                        current.page += Placed(0, 0, raster(widthBytes, height, data, blackBit = 1), 0)
                    }
                    // GS V 66 n: feed n dots and cut, which ends a label
                    0x56 -> {
                        val mode = r.read()
                        val feed = r.read()
                        current.commands += "GS V $mode $feed"
                        current.printPage(1)
                    }
                    else -> errors += "ESC/POS 1D ${hex(command)}"
                }
                0x0A -> current.commands += "LF"
                0x1B -> when (val command = r.read()) {
                    0x40 -> current.commands += "ESC @"
                    else -> errors += "ESC/POS 1B ${hex(command)}"
                }
                else -> errors += "ESC/POS byte ${hex(first)}"
            }
        }
    }

    private inner class JobBuilder(val commandSet: Int) {
        var paperType: Int? = null
        var density: Int? = null
        var speed: Float? = null
        var direction: Int? = null
        var gapMm: Float? = null
        var blineMm: Float? = null
        var shift: Pair<Int, Int>? = null
        var cutter: Boolean? = null
        var sizeMm: Pair<Float, Float>? = null
        /** ESC/POS label size: width and height in dots. */
        var labelDots: Pair<Int, Int>? = null
        val commands = mutableListOf<String>()
        val page = mutableListOf<Placed>()
        val labels = mutableListOf<PrintedLabel>()

        fun printPage(copies: Int) {
            val size = sizeMm ?: labelDots?.let { Pair(it.first / dotsPerMm, it.second / dotsPerMm) }
            val width = size?.let { (it.first * dotsPerMm).roundToInt() } ?: page.maxOfOrNull { it.x + it.raster.width } ?: 0
            val height = size?.let { (it.second * dotsPerMm).roundToInt() } ?: page.maxOfOrNull { it.y + it.raster.height } ?: 0
            val image = Raster(width, height)
            page.forEach { image.draw(it.x, it.y, it.raster, it.mode) }
            labels += PrintedLabel(size?.first ?: width / dotsPerMm, size?.second ?: height / dotsPerMm, copies, image)
            mileageMm += ((size?.second ?: (height / dotsPerMm)) * copies).roundToInt()
        }

        fun build() = PrintJob(
            when (commandSet) {
                TSPL -> "TSPL"
                ESC_POS -> "ESC_POS"
                else -> "command set $commandSet"
            },
            paperType, density, speed, direction, gapMm, blineMm, shift, cutter, labelDots,
            commands.toList(), labels.toList()
        )
    }

    private fun raster(widthBytes: Int, height: Int, data: ByteArray, blackBit: Int): Raster {
        val raster = Raster(widthBytes * 8, height)
        for (y in 0 until height) for (x in 0 until widthBytes * 8) {
            val bit = (data[y * widthBytes + x / 8].toInt() shr (7 - x % 8)) and 1
            if (bit == blackBit) raster.set(x, y)
        }
        return raster
    }

    /** A bitmap on the page; mode 0 overwrites what lies below, 1 adds to it (OR), 2 inverts it (XOR). */
    private class Placed(val x: Int, val y: Int, val raster: Raster, val mode: Int)

    /** Reads the link's bytes, with room to put a few back. */
    private class Reader(private val input: InputStream) {
        private val pushed = ArrayDeque<Int>()

        fun read(): Int {
            if (pushed.isNotEmpty()) return pushed.removeFirst()
            val b = input.read()
            if (b < 0) throw EOFException()
            return b
        }

        fun unread(vararg bytes: Int) = bytes.reversed().forEach { pushed.addFirst(it) }

        fun bytes(count: Int) = ByteArray(count) { read().toByte() }

        /** PCX run-length data, read until it gives [count] bytes: `C0|n, v` is n times v. */
        fun pcx(count: Int): ByteArray {
            val out = ByteArrayOutputStream(count)
            while (out.size() < count) {
                val b = read()
                if (b and 0xC0 == 0xC0) {
                    val value = read()
                    repeat(b and 0x3F) { out.write(value) }
                } else {
                    out.write(b)
                }
            }
            return out.toByteArray()
        }
    }

    /** BLE writes, as one stream. */
    private class QueueInputStream : InputStream() {
        private val queue = LinkedBlockingQueue<ByteArray>()
        private var current = ByteArray(0)
        private var position = 0

        fun offer(bytes: ByteArray) = queue.put(bytes)

        fun end() = queue.put(END)

        override fun read(): Int {
            while (position >= current.size) {
                current = queue.take()
                position = 0
                if (current === END) return -1
            }
            return current[position++].toInt() and 0xFF
        }

        companion object {
            private val END = ByteArray(0)
        }
    }

    companion object {
        const val LOOPBACK = "127.0.0.1"
        const val ESC_POS = 0
        const val TSPL = 2
        private val HEAD = byteArrayOf(0x1B, 0xFF.toByte(), 0xFE.toByte())
        private val TAIL = byteArrayOf(0x1B, 0xFE.toByte(), 0xFF.toByte())

        fun uuid(short: String): UUID = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

        private fun hex(b: Int) = "%02X".format(b)
    }
}

/** One job, from the frame that starts it to the frame that ends it. */
class PrintJob(
    val commandSet: String,
    /** 0 gap, 1 black mark, 2 continuous, 3 auto */
    val paperType: Int?,
    val density: Int?,
    val speed: Float?,
    val direction: Int?,
    val gapMm: Float?,
    val blineMm: Float?,
    val shift: Pair<Int, Int>?,
    val cutter: Boolean?,
    /** ESC/POS label size frame: width and height in dots. */
    val labelDots: Pair<Int, Int>?,
    /** TSPL lines (bitmap lines without their data) or ESC/POS commands, in order. */
    val commands: List<String>,
    val labels: List<PrintedLabel>,
) {
    val copies: Int get() = labels.sumOf { it.copies }
}

/** A label as printed: its size, how many copies, and the dots it carries. */
class PrintedLabel(val widthMm: Float, val heightMm: Float, val copies: Int, val image: Raster)

/** A 1-bit image of a label; true is a dot. */
class Raster(val width: Int, val height: Int) {
    private val dots = BooleanArray(width * height)

    fun set(x: Int, y: Int) {
        if (x in 0 until width && y in 0 until height) dots[y * width + x] = true
    }

    fun isDot(x: Int, y: Int) = dots[y * width + x]

    fun dotCount() = dots.count { it }

    /** The smallest box around the dots, as left, top, right, bottom (inclusive); null when blank. */
    fun dotBounds(): IntArray? {
        var box: IntArray? = null
        for (y in 0 until height) for (x in 0 until width) if (isDot(x, y)) {
            box = box?.apply {
                this[0] = minOf(this[0], x); this[1] = minOf(this[1], y)
                this[2] = maxOf(this[2], x); this[3] = maxOf(this[3], y)
            } ?: intArrayOf(x, y, x, y)
        }
        return box
    }

    internal fun draw(left: Int, top: Int, raster: Raster, mode: Int) {
        for (y in 0 until raster.height) for (x in 0 until raster.width) {
            val px = left + x
            val py = top + y
            if (px !in 0 until width || py !in 0 until height) continue
            val i = py * width + px
            dots[i] = when (mode) {
                0 -> raster.isDot(x, y)
                2 -> dots[i] != raster.isDot(x, y)
                else -> dots[i] || raster.isDot(x, y)
            }
        }
    }
}
