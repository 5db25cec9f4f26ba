package transition

import ads2.InterstitialLoader

object AiPicApplyExitI : InterstitialLoader("diy_ai_apply_exit_i")
