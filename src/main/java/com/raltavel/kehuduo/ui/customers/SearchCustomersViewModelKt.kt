package com.raltavel.kehuduo.ui.customers

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Storage key for the selected province and city index.
 */
const val kSelectedProvinceAndCityIndex = "kSelectedProvinceAndCityIndex"

/**
 * Searches the next selected city from page 0. When the cities run out, it moves to the next map
 * and restarts the city list, or stops searching if no map remains.
 */
internal fun SearchCustomersViewModel.searchNextCity() {
    viewModelScope.launch {
        // Does nothing when the iterator is exhausted, for example when selectedCities is empty
        // after a map switch.
        val nextCity = {
            if (currentCityIterator.hasNext()) {
                val city = currentCityIterator.next()
                Log.d("===>", "searchNextCity: $city")
                currentCity = city
                currentPage = 0
                searchNextPage()
            }
        }
        if (currentCityIterator.hasNext()) {
            nextCity()
        } else if (!selectNextMap()) {
            isMapSearching = false
        } else {
            // Next map selected: restart from the first selected city
            currentCityIterator  = selectedCities.iterator()
            nextCity()
        }
    }
}
