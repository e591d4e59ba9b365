package app.data.source

import source.DataRequest
import source.DataSource2

/**
 * DataSource that simply wraps/calls a function which returns the
 * data desired.
 */
class FunctionDataSource<T>(
    @JvmField val produceNewData: (DataRequest) -> T
) : DataSource2<T> {
    override fun produce(request: DataRequest): T = produceNewData.invoke(request)
}
