package com.belrofen.video.module.common.creative

import com.belrofen.video.module.common.omp.OmpError

/**
 * Base of the creations states: status 0 running, 1 failed (see err), 2 done.
 */
open class CreativeFetchStatus(var status: Int = 0, val err: OmpError = OmpError())
