package transition

import ads2.InterstitialLoader

object AiPicApplyEnterI : InterstitialLoader("diy_ai_apply_enter_i")
