package com.teltavia.common_core.network

/**
 * Posted before a request runs, so observers can show a loading state; it holds no data.
 */
class ApiLoadingResponse<T> : ServiceData<T>()
