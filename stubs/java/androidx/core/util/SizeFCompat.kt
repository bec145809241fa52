// Stand-in for androidx.core.util.SizeFCompat (core 1.8+, while the build uses core 1.6.0): a float width and height.
package androidx.core.util

class SizeFCompat(val width: Float, val height: Float)

operator fun SizeFCompat.component1(): Float = width

operator fun SizeFCompat.component2(): Float = height
