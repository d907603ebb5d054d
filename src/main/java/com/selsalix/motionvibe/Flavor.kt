/*
 * Lists every build flavor as a constant, so code can turn the build's flavor name into a value
 * and pick per-network settings such as the sign-in account.
 */
package com.selsalix.motionvibe

/** The build flavors: one per gym network. BuildConfig.FLAVOR names this build's. */
enum class Flavor {
    /**
     * Each name must equal the build's flavor name exactly, case included: MainActivity calls
     * Flavor.valueOf(BuildConfig.FLAVOR), which throws IllegalArgumentException for any name not
     * listed, so a new flavor needs its constant here.
     */
    tilton, belairathleticclub, merritgoogle, nikegoogle, ontario, mayfair, mossa, californiafamilyfitness,
    coloradoathleticclub, americanfamilyfitness, villasport, wac, ymcahonolulu, ymcaaustin, ymcacincinnati,
    transformationsfitness, ymcaoldcolony, ymcafoothills, ymcakeenefamily, jccweinstein, kohlsfitness,
    rockcreek, ironboundgym, jccns, ymcainlandnw, ymcakalamazoo, ymcamontclair, ymcaracinefamily, ymcaacrc,
    ymcamankatofamily, ymcahopkinsville, ymcanorthwestern, ymcahampshire, ymcaglensfalls, ymcariverbrook,
    ymcametronorth, ymcanorthernrock, healthtrax, nasastarport, goldsbangor, goldsrd, goldsmd, goldsrichmond,
    ymcawestportweston, fitnessedge, focusonfitness, galterlifecenter, newmexicosportswellness,
    wellbridgeconcourse, marylandathleticclub, wellbridgestlouis, newmilford, ymcamarshall, ymcawashcounty,
    xtremefitnesssolutions, ymcagallatinvalley, yvibe, cambridgegroup, ymcabrbooking, fitnessformula,
    ymcamarshalltown, ymcacapecod, ymcablackhawk, ymcalongbeach, centeredfitness, westlafayette, newtowncc,
    justmoveathletic, johnreed, ymcaboston, balancegym, ggorange, headwaters, copperminefitness,
    crossroadfitness, ymcalosalamos, copperunion, p2pfitness, ymcamerrimackvalley, ymcacentralny, ymcatulsa
}
