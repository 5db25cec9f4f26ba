// Stand-in for Gson (com.google.code.gson): @SerializedName under the short name the data models use.
package i9

typealias c = com.google.gson.annotations.SerializedName
