/*
 * One location as returned by getOrganizations, filled by Gson from JSON.
 */
package com.selsalix.motionvibe.api.model

data class Organization(val organizationID: Int, val organizationName: String)
